/*
 * Builds and caches the list of roots shown as drives, in a static array shared by all instances.
 * On non-Windows systems the entries of / and the paths from PathMatcher are merged, sorted and
 * deduplicated; on Windows the file system roots are used. The user's Desktop and Documents
 * folders, when found, are put in front, and each root becomes a FileSystemDrive with a display
 * label that getRoots then hands out.
 */
package com.mitetec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.filechooser.FileSystemView;

public final class DriveListProvider implements HostSource {
	private static FileSystemDrive[] cachedRoots = new FileSystemDrive[0];
	private File documentsDir = null;
	private File desktopDir = null;
	private boolean dirsResolved = false;

	// Helper to resolve Documents (My Documents) and Desktop (My Desktop) directories
	private void resolveUserDirs() {
		// Documents is looked up again on each call while it is still unresolved, whereas Desktop
		// is resolved only once, guarded by dirsResolved.
		if (documentsDir == null) {
			// 1. Try Windows shell "Documents"
			if (PlatformInfo.isWindows) {
				try {
					documentsDir = FileSystemView.getFileSystemView().getDefaultDirectory();
				} catch (Exception e) {
					// ignore, fallback to generic
				}
			}
			// 2. Fallback to $HOME/Documents on all systems (may not always exist on Windows)
			if (documentsDir == null || !documentsDir.exists()) {
				final File gnomeLike = new File(PlatformInfo.userHome, "Documents");
				if (gnomeLike.exists()) {
					documentsDir = gnomeLike;
				} else {
					documentsDir = null;
				}
			}
		}
		if (!dirsResolved) {
			// Resolve Desktop
			File desk = new File(PlatformInfo.userHome, "Desktop");
			if (!desk.exists()) {
				desk = new File(PlatformInfo.userHome, "Pulpit");
			}
			if (!desk.exists()) {
				desk = new File(PlatformInfo.userHome, ".Desktop");
			}
			desktopDir = desk.exists() ? desk : null;
			dirsResolved = true;
		}
	}

	/** Returns the cached array of roots. */
	public final synchronized FileSystemDrive[] getRoots() {
		return cachedRoots;
	}

	/** Refreshes the cached roots with current volume info. */
	public final synchronized void refresh(final FileAccess fileSystem) {
		File[] roots = null;
		final List<File> gvfsRoots = new ArrayList<File>();
		if (!PlatformInfo.isWindows) {
			// First step - list the entries of the filesystem root
			roots = new File("/").listFiles();

			if (roots == null) {
				roots = new File[0];
			}

			File[] locations = roots;
			// PathMatcher paths are merged only when / listed at least one entry.
			if (locations.length > 0) {
				final PathMatcher mounts = new PathMatcher();
				locations = new File[roots.length + mounts.paths.size()];
				System.arraycopy(roots, 0, locations, mounts.paths.size(), roots.length);
				for (int i = 0; i < mounts.paths.size(); i++) {
					locations[i] = new File(mounts.paths.get(i).toString());
					gvfsRoots.add(locations[i]);
				}
			}
			// Sorting puts the PathMatcher paths in order among the other entries; File.equals
			// compares paths, so an entry that appears in both sources is kept once.
			Arrays.sort(locations);
			final List<File> roots2 = new ArrayList<File>();
			for (int i = 0; i < locations.length; ++i) {
				if (!roots2.contains(locations[i])) {
					roots2.add(locations[i]);
				}
			}
			roots = (File[]) roots2.toArray(new File[roots2.size()]);
		} else {
			roots = File.listRoots();
			if (roots == null) {
				roots = new File[0];
			}
		}

		if ((roots != null)) {
			// Add Documents and Desktop roots at the beginning if available
			resolveUserDirs();
			final File[] enriched = new File[roots.length + (documentsDir != null ? 1 : 0) + (desktopDir != null ? 1 : 0)];
			// Example: with both folders found and roots [/bin, /home], the roots are copied from
			// index 2 and Documents goes to 0. Documents then moves to 1 as Desktop takes 0,
			// giving [Desktop, Documents, /bin, /home].
			System.arraycopy(roots, 0, enriched, (documentsDir != null ? 1 : 0) + (desktopDir != null ? 1 : 0), roots.length);
			if (documentsDir != null) {
				enriched[0] = documentsDir;
			}
			if (desktopDir != null) {
				// desktop goes first, documents (if present) move to the second place
				if (documentsDir != null) {
					enriched[1] = enriched[0];
				}
				enriched[0] = desktopDir;
			}
			roots = enriched;

			synchronized (cachedRoots) {
				// The array is reallocated only when the count changes; otherwise its slots are
				// overwritten in place, so holders of an earlier getRoots result see the new
				// drives.
				if (cachedRoots.length != roots.length) {
					cachedRoots = new FileSystemDrive[roots.length];
				}
				for (int i = 0; i < roots.length; i++) {
					final LocalFileEntry root = new LocalFileEntry(roots[i]);
					String volumeLabel;
					// Identity comparison works because the same File objects were placed into
					// roots above.
					if (documentsDir != null && roots[i] == documentsDir) {
						volumeLabel = Messages2.getString("text.my.documents");
					} else if (desktopDir != null && roots[i] == desktopDir) {
						volumeLabel = Messages2.getString("text.my.desktop");
					} else {
						volumeLabel = fileSystem.getDisplayName(root);
					}
					cachedRoots[i] = new FileSystemDrive(root, volumeLabel);
					// Paths that came from PathMatcher are described as local disk.
					if (!PlatformInfo.isWindows && gvfsRoots.contains(roots[i])) {
						cachedRoots[i].typeDescription = "local disk";
					}
				}
			}
		}
	}

	private void close() {

	}

	public DriveListProvider(final FileAccess fs) {
	}
}
