package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Simple server class to facilitate remote file access using sockets.
 */

public final class FileShareServer extends Thread {
	
	/**
	 * local ip/dns address
	 */
	public InetAddress localAddress;
	
	/**
	 * local server port used to listen on (set when the socket is opened)
	 */
	public int port;
	
	private ServerSocket serverSocket;
	private Vector connections;
	private volatile boolean running;
	
	private FileNode rootFolder;
	
	public FileShareServer() {
		
		running = false;
		port = 0;
		connections = new Vector();
		
		// Virtual root. startServer links the shared folder under it as a child.
		rootFolder = new FileNode("root", "root", 0L, true, null);
		
		try {
			
			// On failure localAddress stays null; startServer replaces it anyway.
			localAddress = InetAddress.getLocalHost();
			
		} catch (UnknownHostException e) {
			e.printStackTrace(System.out);
		}
		
	}
	
	/**
	 * returns a boolean true if the server socket was setup and is running.
	 * <br><code>rootHandle</code> specifies the alias for the
	 * virtual root folder.
	 * <br><code>shareRoot</code> specifies the directory of a 
	 * valid physical file system that will serve as the root.
	 * @param addr local address to listen on
	 * @param rootHandle alias for the root folder
	 * @param shareRoot file system location of the root folder
	 * @return true if the socket server was created and started
	 */
	public final boolean startServer(InetAddress addr, String rootHandle, String shareRoot) {
		
        this.localAddress = addr;
        
        if (!openSocket())
            return false;
        
        if (!addVirtualRoot(shareRoot, rootFolder, rootHandle)) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace(System.out);
            }
            return false;
        }
        
        // Set before start() so that run sees true from its first pass.
        running = true;
        start();
        return true;
        
    }

    public final void stopServer() {
    	
    	running = false;
    	
    	// Iterates over a copy, so removeConnection calls made while closing do not change the
    	// list being walked.
    	Vector sc = new Vector(connections);
    	FileShareConnection fsc;
    	
        for (Iterator iterator = sc.iterator(); iterator.hasNext(); fsc.close())
            fsc = (FileShareConnection) iterator.next();

        try {
            // Closing the socket makes the blocked accept() in run throw. The loop then sees
            // running is false and ends.
            if (serverSocket != null)
                serverSocket.close();
            
        } catch (IOException e) {
            e.printStackTrace(System.out);
        }
        
    }
    
    /**
     * Set up socket connection on a free port. Returns true on success.
     * @return true on success
     */
    private boolean openSocket() {
    	
        try {
            // Port 0 lets the system pick a free port; the requested backlog is one pending
            // connection.
            serverSocket = new ServerSocket(0, 1, localAddress);
        	
        } catch (Exception e) {
        	
            System.out.println("[S] startup> Server creation failed.");
            System.out.println((new StringBuffer()).append("    java error> ").append(e).toString());
            return false;
            
        }
        
        // Read back after binding, because the port is chosen by the system.
        port = serverSocket.getLocalPort();
        return true;
        
    }
    
    /**
     * Link the virtual root folder with an actual
     * folder on the local file system.
     * @param shareRoot folder on the server's file system to match root
     * @param rootFolder virtual root folder that receives the linked folder
     * @param rootAlias alias of the linked folder (linked to actual <code>shareRoot</code>)
     * @return true if the <code>shareRoot</code> string specifies an existing path
     */
    private static boolean addVirtualRoot(String shareRoot, FileNode rootFolder, String rootAlias) {

		// Only existence is checked; the path is not required to be a directory.
		if(new File(shareRoot).exists())   {

			rootFolder.addChild(new FileNode(rootAlias, new File(shareRoot), rootFolder));
			return true;
			
		}

        System.out.println("[S] startup> Unable to create virtual root linked to");
        System.out.println((new StringBuffer()).append("             '").append(shareRoot).append("'.").toString());
            
        return false;
		
	}
	
	public final void run() {
    	
        running = true;
        
        // Ends only when running is false at the top of a pass. A failing accept is logged and the
        // loop tries again.
        do {
        	
            if (!running)
                break;
            
            try {
            	
                Socket clientSocket = serverSocket.accept();
                FileShareConnection handler = new FileShareConnection(this, clientSocket, rootFolder, rootFolder);
                handler.begin();
                connections.add(handler);
                
            }
            catch(Exception e) {
            	
                System.out.println("Incoming connection listening failed");
                System.out.println(e);
                
            }
            
        } while (true);
        
    }

    public final void removeConnection(FileShareConnection handler) {
        // connections is a Vector, so this removal is synchronized with the add in run and the
        // copy in stopServer.
        connections.remove(handler);
    }
	
}
