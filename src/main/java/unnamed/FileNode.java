/*
 * Models one entry of a file tree, backed by a java.io.File or by a given name, path and size, and
 * lists its children lazily from disk. Paths separated by slashes or by backslashes are resolved
 * against this node or against the tree's root, and child entries can be created, renamed or
 * deleted. Children are cached in a Vector that getChildren fills on first use and that
 * reloadChildren rebuilds after each change. Each constructor also reads permission lines from a
 * file named ftpsecurity in the working directory and keeps the valid ones whose path equals this
 * node's full path. Names are matched without regard to case.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public final class FileNode {
	private FileNode parent;
	private File file;
	/**
	 * Stays null until getChildren, reloadChildren or addChild first creates it.
	 */
	private Vector children = null;
	public String name;
	private String path;
	public long length;
	public boolean directory;
	public Vector permissions; 
	
	/**
	 * No File is attached here, so the path and length are kept exactly as given.
	 */
	public FileNode(String name, String path, long length, boolean directory, FileNode parent) {
		this.file = null;
		this.name = name;
		this.length = length;
		this.parent = parent;
		this.directory = directory;
		this.path = path;
		loadPermissions();
	}
	public FileNode(String name, File file, FileNode parent) {
		this.file = file;
		this.name = name;
		this.length = this.file.length();
		this.parent = parent;
		this.directory = this.file.isDirectory();
		this.path = this.file.getAbsolutePath();
		loadPermissions();
	}
	private FileNode(File file, FileNode parent) {
		this.file = file;
		this.name = this.file.getName();
		this.length = file.length();
		this.parent = parent;
		this.directory = this.file.isDirectory();
		this.path = this.file.getAbsolutePath();
		loadPermissions();
	}
	public final void addChild(FileNode fileNode) {
		if (children == null) children = new Vector();
		children.add(fileNode);
	}
	public final String toString() {
		return name;
	}
	public final String getAbsolutePath() {
		return file.getAbsolutePath();
	}
	/**
	 * Joins the names from the root down to this node with backslashes, so a node "c" under "b"
	 * under root "a" gives "a\b\c". The root's own name is included.
	 */
	public final String getFullPath() {
		String path = name;
		FileNode currentNode = this;
		StringBuffer sb;
		while ((currentNode = currentNode.parent) != null) {
			sb = new StringBuffer();
			sb.append(currentNode.name);
			sb.append("\\");
			sb.append(path);
			path = sb.toString();
		}
		return path;
	}
	private InputStream openStream() {
		// Returns null for a directory or when the file cannot be opened. The exception is
		// dropped.
		if (directory) return null;
		try { return new FileInputStream(this.file); } catch (Exception e) {}
		return null;
	}
	private FileReader openReader() {
		if (directory) return null;
		try { return new FileReader(this.file); } catch (Exception e) {}
		return null;
	}
	/**
	 * findEntry first looks among the direct children and then resolves the name as a path from
	 * the root.
	 */
	public final InputStream getChildStream(String name) {
		FileNode fn;
		if ((fn = findEntry(name)) != null) return fn.openStream();
		return null;
	}
	public final FileReader getChildReader(String name) {
		FileNode fn;
		if ((fn = findEntry(name)) != null) return fn.openReader();
		return null;
	}
	/**
	 * Only a directory can match. The call loads the children first if they are not cached yet.
	 */
	public final FileNode getChildDir(String fileName) {
		FileNode fn;
		getChildren();
		for (int i=0; i<children.size(); i++) {
			fn = (FileNode)children.elementAt(i);
			if (fn.name.equalsIgnoreCase(fileName) && fn.directory) return fn;
		}
		return null;
	}
	public final FileNode findNode(String fileName) {
		return resolvePath(fileName, this);
	}
	private FileNode findNodeFromRoot(String fileName) {
		return resolveEntry(fileName, getRoot(this));
	}
	private static FileNode getRoot(FileNode node) {
		while (node.parent != null)
			node = node.parent;
		return node;
	}
	private static FileNode resolvePath(String path, FileNode fn) {
		// resolve relative path
		StringTokenizer st;
		String dirName = "";
		// Drops a leading "root\" or "root/" (five characters). A path that contains any backslash
		// is split on backslashes only, so "a/b\c" gives the tokens "a/b" and "c". StringTokenizer
		// skips empty tokens, so an empty path returns the starting node.
		if (path.startsWith("root\\") || path.startsWith("root/")) path = path.substring(5);
		if (path.indexOf("\\") != -1) st = new StringTokenizer(path, "\\", false);
		else st = new StringTokenizer(path, "/", false);
		while (st.hasMoreTokens()) {
			dirName = st.nextToken();
			fn = fn.getChildDir(dirName);
			if (fn == null) return null;
		}
		return fn;
	}
	private static FileNode resolveEntry(String path, FileNode fn) {
		// resolve relative path
		StringTokenizer st;
		String entryName = "";
		// Same splitting as resolvePath, but each token may match a file or a directory. A file
		// met before the last token has an empty child list, so the lookup ends with null.
		if (path.startsWith("root\\") || path.startsWith("root/")) path = path.substring(5);
		if (path.indexOf("\\") != -1) st = new StringTokenizer(path, "\\", false);
		else st = new StringTokenizer(path, "/", false);
		while (st.hasMoreTokens()) {
			entryName = st.nextToken();
			fn = fn.findChild(entryName);
			if (fn == null) return null;
		}
		return fn;
	}
	public final FileNode getParentOrSelf() {
		return parent == null ? this : parent;
	}
	public final void reloadChildren() {
		// The cache is replaced before listing, so a plain file, or a directory whose listFiles
		// returns null, ends up with an empty list rather than null.
		children = new Vector();
		File children[] = null;
		if (file.isDirectory())
			children = file.listFiles();
		else
			return;
		if (children == null) return;
		FileNode child;
		for (int i = 0; i < children.length; i++) {
			// The private constructor takes each child's name from its File.
			child = new FileNode(children[i], this);
			this.children.add(child);
		}
	}
	public final Vector getChildren() {
		if (children == null)
			reloadChildren();
		return children;
	}
	public final boolean hasChild(String name) {
		FileNode fn;
		getChildren();
		for (int i = 0; i < children.size(); i++) {
			fn = (FileNode)children.elementAt(i);
			if (fn.name.equalsIgnoreCase(name)) return true;
		}
		return false;
	}
	private FileNode findChild(String name) {
		FileNode fn;
		getChildren();
		for (int i = 0; i < children.size(); i++) {
			fn = (FileNode) children.elementAt(i);
			if (fn.name.equalsIgnoreCase(name)) return fn;
		}
		return null;
	}
	private FileNode findEntry(String name) {
		FileNode fn;
		if ((fn = findChild(name)) == null)
			fn = findNodeFromRoot(name);
		return fn;
	}
	public final void renameChild(String name, String newName) {
		FileNode fn = findChild(name);
		if (fn != null) fn.rename(newName);
	}
	/**
	 * lastSegment keeps the new name inside the same directory. An empty name, "." or ".." is
	 * ignored. The parent is reloaded afterwards, so nodes already held for the old name go stale.
	 */
	private void rename(String name) {
		name = lastSegment(name);
		if (name.length() == 0 || name.equals(".") || name.equals("..")) return;
		file.renameTo(new File(parent.file, name));
		if (parent != null) parent.reloadChildren();
	}
	/**
	 * Deletes only the first child whose name matches without regard to case. It then reloads the
	 * children and returns File.delete's result, or false when no child matches.
	 */
	public final boolean deleteChild(String name) {
		FileNode fn;
		getChildren();
		boolean res;
		for (int i = 0; i < children.size(); i++) {
			fn = (FileNode) children.elementAt(i);
			if (fn.name.equalsIgnoreCase(name)) {
				res = fn.delete();
				reloadChildren();
				return res;
			}
		}
		return false;
	}
	private boolean delete() {
		return file.delete();
	}
	private static String lastSegment(String name) {
		// For "x/y\z.txt", cut is max(1, 3) = 3 and the result is "z.txt". With no separator, cut
		// is -1 and the whole string is returned.
		int cut = Math.max(name.lastIndexOf('\\'), name.lastIndexOf('/'));
		return name.substring(cut + 1);
	}
	private void loadPermissions() {
		// each line of the permissions file reads <path>:<permission>[:<user>]
		File permissionFile = new File("ftpsecurity");
		BufferedReader pf = null;
		String nextLine, dirName, permissionName = null, userId;
		StringTokenizer st;
		permissions = new Vector();
		try { pf = new BufferedReader(new FileReader(permissionFile)); } catch (Exception e) {}
		// If the permissions file is missing or unreadable, permissions stays empty.
		if (pf == null) return;
		try {
			nextLine = pf.readLine();
			while (nextLine != null) {
				st = new StringTokenizer(nextLine, ":", false); 
				// An empty line makes nextToken throw. The outer catch handles that and stops
				// reading the lines that follow.
				dirName = st.nextToken(); // dir name
				userId = null;
				// Entries must use the backslash form from getFullPath, starting with the root's
				// name.
				if (dirName.equalsIgnoreCase(this.getFullPath())) {
					try {
						permissionName = st.nextToken();
						if (st.hasMoreTokens()) userId = st.nextToken();
						if (PermissionValidator.isValid(permissionName))
							permissions.add(new FtpPermission(permissionName, userId, 1));
						else
							throw new Exception("Bad permission name");
					}
					catch (Exception e) {
						// A line with no permission token, or with a name the validator rejects,
						// is only reported. Reading continues with the next line.
						System.out.println("Bad permission "+"\""+permissionName+"\"" + " for " + this.name);
					}
				}
				nextLine = pf.readLine();
			}
		}
		catch (Exception e) {
			System.out.println("Error reading permissions file");
		}
		try { pf.close(); } catch (Exception e) {}
	}
	public final void createDirectory(String dirName) {
		// Only the last path segment is used, so the new directory is always created directly in
		// this one. The result of mkdir is not checked.
		dirName = lastSegment(dirName);
		File newDir = new File(file, dirName);
		newDir.mkdir();
		reloadChildren();
	}
 	public final String getLastModifiedText() {
		Date lastModDate = new Date(file.lastModified());
		String ct;
		// "Mon Jan 02 10:22:12 EST 1970" becomes "Jan 02 1970"
		ct = lastModDate.toString();
		StringBuffer sb = new StringBuffer();
		// Date.toString starts with a three-letter weekday, so characters 4 to 9 hold the month
		// and day, and the year follows the last space.
		sb.append(ct.substring(4, 10));
		sb.append(" ");
		sb.append(ct.substring(ct.lastIndexOf(' ') + 1));
		return sb.toString();
	}
}
