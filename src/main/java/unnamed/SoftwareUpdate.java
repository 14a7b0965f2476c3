/*
 * Plans and runs a software update from an XML description. The constructor parses the base and
 * embedded versions, load compares the remote file set with files already installed, and
 * downloadAll fetches only the missing ones while reporting percentage progress. load must run
 * before downloadAll, getFileNames or describeUpdate, since it fills the file sets, target
 * version, install path and progress formatter they read. The progress field is shared between the
 * download callbacks and describeUpdate.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public final class SoftwareUpdate {
	public String path;
	public VersionNumber baseVersion;
	public VersionNumber targetVersion;
	public VersionNumber embeddedVersion;
	public RangeSet remoteFile;
	public RangeSet presentFile;
	public RangeSet bestFile;
	public RangeSet updateFile;

	private Element xmlRoot;
	private int progress;
	private long startTime;
	private ProgressFormatter progressFormatter;

	/**
	 * A missing or empty number attribute aborts with a ConfigException, while a missing
	 * embedded_version defaults to 0.0.0.
	 */
	public SoftwareUpdate(String xml) throws Exception {
		this.path = "";
		this.xmlRoot = XmlParser.parse(xml);
		this.baseVersion = parseNumber(this.xmlRoot);
		this.embeddedVersion = parseEmbeddedVersion(this.xmlRoot);
	}

	private static VersionNumber parseEmbeddedVersion(Element element) {
		String attribute;
		if ((attribute = element.getAttribute("embedded_version")) == null || attribute.length() == 0) {
			return new VersionNumber("0.0.0");
		}

		return new VersionNumber(attribute);
	}

	/**
	 * Order matters here. The present files fix the target version reachable from the base
	 * version, and the candidate paths toward it give the best file set. Subtracting the present
	 * files from that set gives the update set, whose total size sizes the progress formatter.
	 */
	public final void load() throws Exception {
		File file = new File(InstallLocation.path);
		this.path = file.getAbsolutePath();
		this.remoteFile = parseFile(this.xmlRoot);
		this.presentFile = new RangeSet(new FileScanner(file).scan());
		this.targetVersion = this.presentFile.lastReachable(this.baseVersion);
		this.bestFile = findBestFile(findUpdates());
		this.updateFile = requireUpdateFile();
		this.progressFormatter = new ProgressFormatter(this.updateFile.totalSize());
		// Elapsed time in describeUpdate is measured from the end of load, not from the first
		// download.
		this.startTime = System.currentTimeMillis();
	}

	private static VersionNumber parseNumber(Element element) throws ConfigException {
		String attribute;
		if ((attribute = element.getAttribute("number")) == null || attribute.length() == 0) {
			throw new ConfigException(new StringBuffer().append(BrandingConfig.getApplicationShortName()).append(" cannot connect to ").append(BrandingConfig.getProductName()).append(" because the software in\n").append("use does not support Auto-version.\n").append("Please contact your ").append(BrandingConfig.getCompany()).append(" Technical Help Desk.").toString());
		}

		return new VersionNumber(attribute);
	}

	public final String versionKey() {
		return new StringBuffer().append(this.baseVersion.toString()).append("-").append(this.embeddedVersion.toString()).toString();
	}

	// picks the candidate that needs the least data beyond what is already present
	private RangeSet findBestFile(List list) {
		// Ties keep the earlier candidate, because only a strictly smaller distance replaces it.
		// An empty list leaves best null, which requireUpdateFile rejects.
		int minDistance = Integer.MAX_VALUE;
		RangeSet best = null;
		for (Iterator it = list.iterator(); it.hasNext();) {
			RangeSet current;
			int distance;
			if ((distance = (current = (RangeSet) it.next()).sizeExcluding(this.presentFile)) < minDistance) {
				minDistance = distance;
				best = current;
			}
		}

		return best;
	}

	private List findUpdates() {
		VersionNumber defaultVersion = VersionNumber.getDefault();
		RangeSet graph;
		// Candidate paths run from the default version to the target version over a graph built
		// from both the present and remote file sets.
		return (graph = new RangeSet(this.presentFile, this.remoteFile)).findPaths(defaultVersion, this.targetVersion);
	}

	private static RangeSet parseFile(Element element) throws Exception {
		// The auto-version check runs before the remote set is built from the element.
		AutoVersionCheck.checkAutoVersion(element);
		return new RangeSet(element);
	}

	public final void downloadAll(String prefix, final PageSink sink) throws Exception {
		RangeSet file;
		final int total = (file = this.updateFile).totalSize();
		int offset = 0;
		for (Iterator iterator = file.iterator(); iterator.hasNext();) {
			RangeEntry entry = (RangeEntry) iterator.next();
			// base captures the summed sizes of earlier entries, so each callback reports progress
			// across the whole update rather than within one file.
			final int base = offset;
			PageSink listener = new PageSink() {
				public final void setPageNumber(int i) {
					setProgress(SoftwareUpdate.this, base + i);
					// The long multiplication keeps 100 times progress from overflowing an int.
					// With entries of 300 and 700 and the second reporting 200, progress is 500
					// and the sink gets 100*500/1000 = 50.
					sink.setPageNumber((int) (100L * (long) getProgress(SoftwareUpdate.this) / (long) total));
				}

				public final void setTitle(String title) {}
			};

			downloadFile(prefix, entry, path, listener);
			offset += entry.size;
		}
	}

	private static void downloadFile(String prefix, RangeEntry entry, String destDir, PageSink sink) throws Exception {
		FileDownloader downloader;
		(downloader = new FileDownloader()).setListener(sink);
		// The source name is the prefix plus the file name; the target is the same file name under
		// the install directory resolved in load.
		downloader.download(new StringBuffer().append(prefix).append(entry.getFileName()).toString(), entry.size, entry.checksum, new StringBuffer().append(destDir).append(File.separator).append(entry.getFileName()).toString());
	}

	private RangeSet requireUpdateFile() throws Exception {
		// A null best file means no candidate path was found for the target version.
		if (this.bestFile == null) {
			throw new MissingUpdateFileException(new StringBuffer().append(BrandingConfig.getApplicationShortName()).append(" cannot locate a file, required for version ").append(this.targetVersion).append("\n").append("Please contact your ").append(BrandingConfig.getCompany()).append(" Technical Help Desk.").toString());
		}

		return this.bestFile.excluding(this.presentFile);
	}

	/**
	 * Lists every file of the chosen set, including those already present, unlike updateFile.
	 */
	public final String[] getFileNames() {
		return this.bestFile.toStringArray();
	}

	public final String toString() {
		return new StringBuffer().append("present=").append(this.presentFile).append(" remote=").append(this.remoteFile).toString();
	}

	public final String describeUpdate() {
		String progressText = progressFormatter.describeProgress(this.progress, System.currentTimeMillis() - this.startTime);
		return new StringBuffer().append("Updating to version ").append(this.targetVersion).append("... ").append(progressText).append(".").toString();
	}

	/**
	 * Static accessors let the anonymous download callbacks write and read the shared progress;
	 * setProgress returns the value it stored.
	 */
	public static int setProgress(SoftwareUpdate update, int progress) {
		return update.progress = progress;
	}

	public static int getProgress(SoftwareUpdate update) {
		return update.progress;
	}
}
