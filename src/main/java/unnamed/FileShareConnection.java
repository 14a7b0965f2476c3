package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * One client of the file server (FileShareServer): an FTP control connection on its own thread,
 * over the server's virtual folder tree (FileNode). It answers log-in (any user and password;
 * the user names the permissions that apply), the folder commands (PWD, CWD, CDUP, LIST, NLST,
 * MKD), the file commands (SIZE, RETR, DELE, RNFR/RNTO), the transfer settings (TYPE, MODE, STRU,
 * PASV, EPSV, PORT) and SYST, NOOP, QUIT. Files are downloaded, never uploaded.
 * <p>
 * Permissions come from the server's security file (ftpsecurity, see FileNode): a node's lines
 * grant it the permissions they name (PermissionValidator), for the user they name or for
 * everyone; a node without lines has its parent's permissions, and the top of the tree without
 * lines allows read and list only.
 */
public final class FileShareConnection
{
    private final FileShareServer server;
    private final Socket socket;
    private final FileNode root;
    private FileNode cwd;
    private Writer out;
    private String user;
    private boolean loggedIn;
    private ServerSocket passive;
    private InetSocketAddress active;
    private String renameFrom;
    private FileNode renameFolder;
    private volatile boolean closed;

    public FileShareConnection(FileShareServer server, Socket socket, FileNode root, FileNode cwd)
    {
        Checks.requireNonNull(server, socket, root, cwd);
        this.server = server;
        this.socket = socket;
        this.root = root;
        this.cwd = cwd;
    }

    /** Starts serving the client on a thread of its own. */
    public void begin()
    {
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                serve();
            }
        }, "File share " + socket.getRemoteSocketAddress());
        thread.setDaemon(true);
        thread.start();
    }

    /** Ends the connection; the server forgets it. */
    public void close()
    {
        closed = true;
        closePassive();
        try
        {
            socket.close();
        }
        catch (IOException e)
        {
            // Closed already.
        }
        server.removeConnection(this);
    }

    private void serve()
    {
        try
        {
            out = new OutputStreamWriter(socket.getOutputStream(), "ISO-8859-1");
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
            reply(220, "File server ready");
            String line;
            while (!closed && (line = in.readLine()) != null)
            {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String argument = space < 0 ? "" : line.substring(space + 1).trim();
                if (!handle(command, argument))
                    break;
            }
        }
        catch (IOException e)
        {
            if (!closed)
                System.out.println("File share connection ended: " + e.getMessage());
        }
        finally
        {
            close();
        }
    }

    /** Answers one command; false ends the connection. */
    private boolean handle(String command, String argument) throws IOException
    {
        if (command.equals("USER"))
        {
            user = argument;
            loggedIn = false;
            reply(331, "Password required for " + argument);
        }
        else if (command.equals("PASS"))
        {
            if (user == null)
                reply(503, "Login with USER first");
            else
            {
                loggedIn = true;
                reply(230, "User " + user + " logged in");
            }
        }
        else if (command.equals("QUIT"))
        {
            reply(221, "Goodbye");
            return false;
        }
        else if (command.equals("NOOP"))
            reply(200, "OK");
        else if (command.equals("SYST"))
            reply(215, "UNIX Type: L8");
        else if (!loggedIn)
            reply(530, "Not logged in");
        else if (command.equals("TYPE") || command.equals("MODE") || command.equals("STRU"))
            reply(200, command + " set to " + argument);
        else if (command.equals("PWD") || command.equals("XPWD"))
            reply(257, "\"" + pathOf(cwd) + "\" is the current directory");
        else if (command.equals("CWD") || command.equals("XCWD"))
            changeDirectory(argument);
        else if (command.equals("CDUP") || command.equals("XCUP"))
            changeDirectory("..");
        else if (command.equals("PASV"))
            openPassive(false);
        else if (command.equals("EPSV"))
            openPassive(true);
        else if (command.equals("PORT"))
            setActive(argument);
        else if (command.equals("LIST") || command.equals("NLST"))
            list(argument, command.equals("NLST"));
        else if (command.equals("SIZE"))
            size(argument);
        else if (command.equals("RETR"))
            retrieve(argument);
        else if (command.equals("DELE"))
            delete(argument);
        else if (command.equals("RNFR"))
            renameFrom(argument);
        else if (command.equals("RNTO"))
            renameTo(argument);
        else if (command.equals("MKD") || command.equals("XMKD"))
            makeDirectory(argument);
        else
            reply(502, command + " not implemented");
        return true;
    }

    // ---- folders

    private void changeDirectory(String path)
    {
        FileNode target = path.equals("..") ? cwd.getParentOrSelf() : findDirectory(path);
        if (target == null)
            reply(550, path + ": no such directory");
        else if (!isAllowed(target, PermissionValidator.LIST))
            reply(550, path + ": permission denied");
        else
        {
            cwd = target;
            reply(250, "Directory changed to " + pathOf(cwd));
        }
    }

    private void list(String argument, boolean namesOnly) throws IOException
    {
        String path = argument;
        while (path.startsWith("-"))
            path = path.indexOf(' ') < 0 ? "" : path.substring(path.indexOf(' ') + 1).trim();
        FileNode folder = path.length() == 0 ? cwd : findDirectory(path);
        FileNode single = null;
        if (folder == null)
        {
            single = findEntry(path);
            folder = single == null ? null : parentOf(path);
        }
        if (folder == null)
        {
            reply(550, path + ": no such file or directory");
            return;
        }
        if (!isAllowed(folder, PermissionValidator.LIST))
        {
            reply(550, path + ": permission denied");
            return;
        }
        Vector children = single != null ? singleton(single) : folder.getChildren();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < children.size(); i++)
        {
            FileNode node = (FileNode) children.elementAt(i);
            if (namesOnly)
                text.append(node.name);
            else
                text.append(node.directory ? "drwxr-xr-x" : "-rw-r--r--").append(" 1 ftp ftp ").append(node.length)
                        .append(' ').append(node.getLastModifiedText()).append(' ').append(node.name);
            text.append("\r\n");
        }
        send(text.toString().getBytes("ISO-8859-1"), "listing");
    }

    private void makeDirectory(String path)
    {
        FileNode folder = parentOf(path);
        if (folder == null || !isAllowed(folder, PermissionValidator.MKDIR))
        {
            reply(550, path + ": permission denied");
            return;
        }
        folder.createDirectory(lastSegment(path));
        reply(257, "\"" + path + "\" created");
    }

    // ---- files

    private void size(String path)
    {
        FileNode node = findEntry(path);
        if (node == null || node.directory)
            reply(550, path + ": no such file");
        else
            reply(213, String.valueOf(node.length));
    }

    private void retrieve(String path) throws IOException
    {
        FileNode node = findEntry(path);
        FileNode folder = parentOf(path);
        if (node == null || node.directory || folder == null)
        {
            reply(550, path + ": no such file");
            return;
        }
        if (!isAllowed(node, PermissionValidator.READ))
        {
            reply(550, path + ": permission denied");
            return;
        }
        InputStream in = folder.getChildStream(node.name);
        if (in == null)
        {
            reply(550, path + ": cannot be read");
            return;
        }
        Socket data = openData(path);
        if (data == null)
        {
            in.close();
            return;
        }
        try
        {
            OutputStream stream = data.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                stream.write(buffer, 0, n);
            stream.flush();
        }
        finally
        {
            in.close();
            data.close();
        }
        reply(226, "Transfer complete");
    }

    private void delete(String path)
    {
        FileNode node = findEntry(path);
        FileNode folder = parentOf(path);
        if (node == null || folder == null)
            reply(550, path + ": no such file");
        else if (!isAllowed(node, PermissionValidator.DELETE))
            reply(550, path + ": permission denied");
        else if (folder.deleteChild(node.name))
            reply(250, path + " deleted");
        else
            reply(450, path + " could not be deleted");
    }

    private void renameFrom(String path)
    {
        FileNode node = findEntry(path);
        if (node == null)
            reply(550, path + ": no such file");
        else if (!isAllowed(node, PermissionValidator.RENAME))
            reply(550, path + ": permission denied");
        else
        {
            renameFrom = path;
            renameFolder = parentOf(path);
            reply(350, "Ready for RNTO");
        }
    }

    private void renameTo(String path)
    {
        if (renameFrom == null)
        {
            reply(503, "RNFR first");
            return;
        }
        FileNode folder = renameFolder;
        folder.renameChild(lastSegment(renameFrom), path);
        renameFrom = null;
        reply(250, "Renamed to " + lastSegment(path));
    }

    // ---- data connections

    private void openPassive(boolean extended) throws IOException
    {
        closePassive();
        InetAddress local = socket.getLocalAddress();
        passive = new ServerSocket(0, 1, local);
        passive.setSoTimeout(30000);
        active = null;
        int port = passive.getLocalPort();
        if (extended)
            reply(229, "Entering Extended Passive Mode (|||" + port + "|)");
        else
        {
            byte[] a = local.getAddress();
            if (a.length != 4)
            {
                closePassive();
                reply(425, "Use EPSV on an IPv6 connection");
            }
            else
                reply(227, "Entering Passive Mode (" + (a[0] & 0xff) + "," + (a[1] & 0xff) + "," + (a[2] & 0xff) + ","
                        + (a[3] & 0xff) + "," + (port >> 8) + "," + (port & 0xff) + ")");
        }
    }

    private void setActive(String argument)
    {
        String[] parts = argument.split(",");
        if (parts.length != 6)
        {
            reply(501, "Bad PORT argument");
            return;
        }
        try
        {
            String host = parts[0].trim() + "." + parts[1].trim() + "." + parts[2].trim() + "." + parts[3].trim();
            int port = Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim());
            if (!InetAddress.getByName(host).equals(socket.getInetAddress()))
            {
                reply(504, "Data connections go to the client's own address");
                return;
            }
            closePassive();
            active = new InetSocketAddress(host, port);
            reply(200, "PORT command successful");
        }
        catch (IOException e)
        {
            reply(501, "Bad PORT argument");
        }
        catch (NumberFormatException e)
        {
            reply(501, "Bad PORT argument");
        }
    }

    /** The data connection for a transfer, announced to the client; null (and a reply) when none. */
    private Socket openData(String what) throws IOException
    {
        Socket data = null;
        try
        {
            if (passive != null)
            {
                reply(150, "Opening data connection for " + what);
                data = passive.accept();
            }
            else if (active != null)
            {
                reply(150, "Opening data connection for " + what);
                data = new Socket();
                data.connect(active, 30000);
            }
            else
                reply(425, "Use PASV or PORT first");
        }
        catch (IOException e)
        {
            reply(425, "Cannot open data connection: " + e.getMessage());
            data = null;
        }
        finally
        {
            closePassive();
            active = null;
        }
        return data;
    }

    private void send(byte[] bytes, String what) throws IOException
    {
        Socket data = openData(what);
        if (data == null)
            return;
        try
        {
            data.getOutputStream().write(bytes);
            data.getOutputStream().flush();
        }
        finally
        {
            data.close();
        }
        reply(226, "Transfer complete");
    }

    private void closePassive()
    {
        if (passive != null)
        {
            try
            {
                passive.close();
            }
            catch (IOException e)
            {
                // Closed already.
            }
            passive = null;
        }
    }

    // ---- paths and permissions

    /** A folder given by a path from the current folder, or from the top when it starts with /. */
    private FileNode findDirectory(String path)
    {
        if (path.equals("/"))
            return root;
        return path.startsWith("/") ? root.findNode(path.substring(1)) : cwd.findNode(path);
    }

    /** The folder that holds the last part of the path. */
    private FileNode parentOf(String path)
    {
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        if (cut < 0)
            return cwd;
        return findDirectory(cut == 0 ? "/" : path.substring(0, cut));
    }

    /** The file or folder the path names, or null. */
    private FileNode findEntry(String path)
    {
        FileNode folder = parentOf(path);
        if (folder == null)
            return null;
        String name = lastSegment(path);
        Vector children = folder.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            FileNode node = (FileNode) children.elementAt(i);
            if (node.name.equalsIgnoreCase(name))
                return node;
        }
        return null;
    }

    private static String lastSegment(String path)
    {
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(cut + 1);
    }

    private String pathOf(FileNode node)
    {
        String full = node.getFullPath().replace('\\', '/');
        String top = root.name;
        return full.equals(top) ? "/" : full.startsWith(top + "/") ? full.substring(top.length()) : "/" + full;
    }

    private static Vector singleton(FileNode node)
    {
        Vector one = new Vector();
        one.add(node);
        return one;
    }

    /**
     * Whether the user may do this on the node: by the node's own permission lines, else by the
     * lines of the nearest folder above it that has some, else read and list only.
     */
    private boolean isAllowed(FileNode node, String permission)
    {
        for (FileNode at = node; at != null; at = at.getParentOrSelf() == at ? null : at.getParentOrSelf())
        {
            Vector granted = at.permissions;
            if (granted != null && !granted.isEmpty())
            {
                return granted.contains(new FtpPermission(permission, user, 1))
                        || granted.contains(new FtpPermission(permission, null, 1));
            }
        }
        return permission.equals(PermissionValidator.READ) || permission.equals(PermissionValidator.LIST);
    }

    private void reply(int code, String text)
    {
        try
        {
            out.write(code + " " + text + "\r\n");
            out.flush();
        }
        catch (IOException e)
        {
            close();
        }
    }
}
