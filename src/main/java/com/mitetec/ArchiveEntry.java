package com.mitetec;

import java.util.StringTokenizer;

public abstract class ArchiveEntry implements MessageSink2 {

    private IndexedString buffer = new IndexedString(99);

    public int counter = 0;

    public final String path;

    public final Task3 archive;

    public final String name;

    public ArchiveEntry(final Task3 archive, final String path, final String name) {
        this.archive = archive;
        this.path = path;
        this.name = name;
    }

    public abstract void prepare();

    public abstract boolean isOk();

    public abstract void finish();

    public abstract void setTarget(String destPath);

    public abstract String readEntry(String line);

    public abstract String getSource();

    public abstract String[] getArgs();

    public final void onMessage(final String msg) {
        final String entry = readEntry(msg);
        counter++;
        // report the entry with forward slashes, or the archive path when there is none
        buffer.text = entry != null && !entry.equalsIgnoreCase("null") ? TextUtils.replaceLast(entry, "\\", "/") : path;
        lock.update(archive, buffer);
    }

    private final ProgressThrottle lock = new ProgressThrottle();

    public final void makeExecutable(final String target) {
        try {
            new ProcessRunner().runCommand(MessageBundle.getInstance().getFormattedProperty("attribute.set",
                            new String[] { "u+x", "\u0001" }), target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final String resolveMessage(final String key, final String[] params) {
        final StringTokenizer st = new StringTokenizer(
                MessageBundle.getInstance().getFormattedProperty(key, params));
        return new StringBuffer().append(AppPaths.configDirectory).append(st.nextToken()).toString();
    }

    public final void unpack() {
        final String command = new StringBuffer()
                .append(AppPaths.configDirectory)
                .append(MessageBundle.getInstance().getFormattedProperty(getSource(), getArgs()))
                .toString();
        System.out.println(new StringBuffer().append("UNPACK.command: ").append(command).toString());
        try {
            buffer.text = path;
            lock.update(archive, buffer);
            setTarget(command);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.out.println(new StringBuffer().append("unpack is ").append(isOk() ? "OK" : "ERROR").toString());
        if (!isOk()) {
            WorkspaceController.getInstance().showDialog(
                new DefaultDialogOptions(),
                Messages2.getString("error"),
                new Object[] { Messages2.getString("error.operation.failed") },
                0,
                1);
        }
    }

    public static final ArchiveEntry detect(final Task3 archive, final byte[] data, final String path, final String name) {
        ArchiveEntry unpacker = null;
        if (RarUnpacker.isRarArchive(data, path)) {
            unpacker = new RarUnpacker(archive, path, name);
        } else {
            final String gzipName = GzipArchive.readGzipName(data, path);
            if (gzipName != null) {
                unpacker = new GzipArchive(archive, path, name, gzipName);
            } else if (AceUnpacker.isAceArchive(data, path)) {
                unpacker = new AceUnpacker(archive, path, name);
            }
        }
        return unpacker;
    }
}
