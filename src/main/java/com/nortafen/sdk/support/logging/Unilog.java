/*
 * Routes logging calls through a set of planted trees. The static methods forward to rootTree,
 * which fans each call out to a snapshot of every planted tree. Each Tree resolves a tag name,
 * filters with isLoggable, formats the message and appends any stack trace, then hands the result
 * to its own write. A Tag carries a name and a public flag, and tag() sets a one-shot per-thread
 * name on every tree. LogcatTree writes only publicly tagged messages to Logcat in pieces of at
 * most 4000 characters.
 */
package com.nortafen.sdk.support.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class Unilog {
    /**
     * Shared zero-length snapshot, so fan-out loops do nothing until a tree is planted.
     */
    private static final Unilog.Tree[] EMPTY_TREES = new Tree[0];
    /**
     * Master list of planted trees; plant locks on it and rebuilds trees from it.
     */
    private static final List<Unilog.Tree> plantedTrees = new ArrayList();
    /**
     * Replaced whole on each plant; readers copy the reference once and iterate without locking.
     */
    static volatile Unilog.Tree[] trees = EMPTY_TREES;

    // Forwards every call to all planted trees.
    private static final Unilog.Tree rootTree = new Unilog.Tree() {
        @Override
        protected void write(int priority, String tag, String message, Throwable throwable) {
            // Every public logging method of Tree is overridden below, so emit never runs on
            // rootTree and this write is not reached through them.
            throw new AssertionError("Missing override for log method.");
        }

        @Override
        public void log(int priority, String message, Object... args) {
            // Reading trees once gives a stable array: a plant during the loop affects only later
            // calls.
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.log(priority, message, args);
            }

        }

        // Each tree gets the same Tag and resolves it on its own, so LogcatTree can drop a
        // PrivateTag message that another tree still writes.
        @Override
        public void verbose(Unilog.Tag tag, String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.verbose(tag, message, args);
            }

        }

        // format and args go out unformatted, so String.format runs once in each tree that accepts
        // the message.
        @Override
        public void error(Unilog.Tag tag, Throwable throwable, String format, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.error(tag, throwable, format, args);
            }

        }

        @Override
        public void verbose(String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.verbose(message, args);
            }

        }


        // Each tree builds its own stack-trace string, which becomes the whole message.
        @Override
        public void error(Throwable throwable) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.error(throwable);
            }

        }

        @Override
        public void error(Throwable throwable, String format, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.error(throwable, format, args);
            }

        }

        @Override
        public void debug(Unilog.Tag tag, String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.debug(tag, message, args);
            }

        }

        @Override
        public void debug(String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.debug(message, args);
            }

        }

        @Override
        public void debug(Throwable throwable) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.debug(throwable);
            }

        }

        @Override
        public void debug(Throwable throwable, String format, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.debug(throwable, format, args);
            }

        }

        @Override
        public void info(Unilog.Tag tag, String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.info(tag, message, args);
            }

        }

        @Override
        public void info(String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.info(message, args);
            }

        }

        @Override
        public void warn(String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.warn(message, args);
            }

        }

        @Override
        public void error(String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.error(message, args);
            }

        }

        // Trees log this at Log.ASSERT, which printChunked routes to Log.wtf.
        @Override
        public void wtf(String message, Object... args) {
            Unilog.Tree[] forest = Unilog.trees;
            int count = forest.length;

            for (int index = 0; index < count; ++index) {
                Unilog.Tree tree = forest[index];
                tree.wtf(message, args);
            }

        }

    };

    /**
     * Sets the name on this thread for each tree planted now and returns rootTree, so
     * Unilog.tag("Scan").debug("x") logs under "Scan". A tree clears its copy only when emit asks
     * its nextTag for a name, which a Tag with its own name skips.
     */
    public static Unilog.Tree tag(String name) {
        Unilog.Tree[] forest = trees;
        int count = forest.length;

        for (int index = 0; index < count; ++index) {
            Unilog.Tree tree = forest[index];
            tree.tag.set(name);
        }

        return rootTree;
    }

    public static void verbose(Unilog.Tag tag, String message, Object... args) {
        rootTree.verbose(tag, message, args);
    }

    public static void error(Unilog.Tag tag, Throwable throwable, String format, Object... args) {
        rootTree.error(tag, throwable, format, args);
    }

    /**
     * Rejects null, and rejects rootTree because it would forward every call back to itself
     * without end. A tree planted twice receives each message twice.
     */
    static void plant(Unilog.Tree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        } else if (tree == rootTree) {
            throw new IllegalArgumentException("Cannot plant Unilog into itself.");
        } else {
            synchronized (plantedTrees) {
                plantedTrees.add(tree);
                // A new array each time leaves any snapshot held by a running logging loop
                // unchanged.
                trees = (Unilog.Tree[]) plantedTrees.toArray(new Unilog.Tree[plantedTrees.size()]);
            }
        }
    }

    /**
     * These static entry points only forward to rootTree; none of them sets a one-shot name.
     */
    public static void verbose(String message, Object... args) {
        rootTree.verbose(message, args);
    }

    public static void error(Throwable throwable) {
        rootTree.error(throwable);
    }

    public static void error(Throwable throwable, String format, Object... args) {
        rootTree.error(throwable, format, args);
    }

    // Writes the message in pieces: split at newlines and at most chunkSize characters each.
    private static void printChunked(int priority, String tag, String message, Throwable throwable, int chunkSize) {
        // A message shorter than chunkSize prints whole even if it has newlines; exactly chunkSize
        // characters or more goes through the split path.
        if (message.length() < chunkSize) {
            // Log.ASSERT goes through Log.wtf; all other priorities go through Log.println.
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }

        } else {
            int i = 0;

            for (int length = message.length(); i < length; ++i) {
                // With chunkSize 4, "abcdefghij" prints as abcd, efgh, ij, and
                // "ab\n\ncdef" prints as ab, an empty piece, cdef.
                int newline = message.indexOf('\n', i);
                newline = newline != -1 ? newline : length;

                while (true) {
                    int end = Math.min(newline, i + chunkSize);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part);
                    } else {
                        Log.println(priority, tag, part);
                    }

                    if (end >= newline) {
                        // end sits on the newline or at the end, and the for loop's ++i steps past
                        // that character.
                        i = end;
                        break;
                    }

                    // The line is longer than chunkSize, so it continues from end.
                    i = end;
                }
            }

        }
    }

    public static void debug(Unilog.Tag tag, String message, Object... args) {
        rootTree.debug(tag, message, args);
    }

    public static void debug(String message, Object... args) {
        rootTree.debug(message, args);
    }

    public static void debug(Throwable throwable) {
        rootTree.debug(throwable);
    }

    public static void debug(Throwable throwable, String format, Object... args) {
        rootTree.debug(throwable, format, args);
    }

    /**
     * contains compares with equals, which LogcatTree does not override, so for it this is an
     * identity check.
     */
    static boolean isPlanted(Unilog.Tree tree) {
        try {
            return plantedTrees.contains(tree);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    public static void info(Unilog.Tag tag, String message, Object... args) {
        rootTree.info(tag, message, args);
    }

    public static void info(String message, Object... args) {
        rootTree.info(message, args);
    }

    public static void warn(String message, Object... args) {
        rootTree.warn(message, args);
    }

    public static void error(String message, Object... args) {
        rootTree.error(message, args);
    }

    public static void wtf(String message, Object... args) {
        rootTree.wtf(message, args);
    }


    /**
     * Fixed name "Unikey" and Logcat pieces of up to 4000 characters.
     */
    static class LogcatTree extends Unilog.Tree {
        LogcatTree() {
        }

        @Override
        String nextTag() {
            // Never reads or clears the per-thread name set by Unilog.tag.
            return "Unikey";
        }

        @Override
        protected void write(int priority, String tag, String message, Throwable throwable) {
            printChunked(priority, tag, message, throwable, 4000);
        }

        /**
         * Untagged calls such as info(String) arrive with tag null and are dropped as well.
         */
        @Override
        protected boolean isLoggable(Unilog.Tag tag, String tagString, int priority) {
            // only messages with a public tag are logged.
            return tag != null ? tag.isPublic : false;
        }
    }

    public abstract static class Tree {
        /**
         * Per-thread one-shot name written by Unilog.tag and taken by nextTag.
         */
        final ThreadLocal<String> tag = new ThreadLocal();

        Tree() {
        }

        private void logUntagged(int priority, Throwable throwable, String title, Object... args) {
            this.emit((Unilog.Tag) null, priority, throwable, title, args);
        }


        /**
         * Name comes from the Tag first. PROTOCOL_STATE gives "Unikey/Protocol/State" and a
         * nameless public tag gives "Unikey". CLASS_NAME (nameless and private), or no tag at all,
         * gives nextTag(), which may be null.
         */
        private void emit(Unilog.Tag tag, int priority, Throwable throwable, String message, Object... args) {
            String name;
            if (tag != null) {
                if (tag.getName() != null) {
                    name = tag.getName();
                } else if (tag.isPublic) {
                    name = "Unikey";
                } else {
                    name = this.nextTag();
                }
            } else {
                name = this.nextTag();
            }

            // Filtering happens before formatting, so a rejected message costs no String.format or
            // stack trace.
            if (this.isLoggable(tag, name, priority)) {
                // An empty message counts as none, so error("") with no throwable logs nothing.
                if (message != null && message.length() == 0) {
                    message = null;
                }

                if (message == null) {
                    if (throwable == null) {
                        return;
                    }

                    message = this.stackTraceToString(throwable);
                } else {
                    // Formatting only runs when args are present, so "100%" logged alone passes
                    // unchanged. A pattern that does not fit its args throws
                    // IllegalFormatException out of the call.
                    if (args != null && args.length > 0) {
                        message = this.formatMessage(message, args);
                    }

                    if (throwable != null) {
                        // E.g. "save failed" with an IOException becomes "save failed", a newline,
                        // then the printed stack trace.
                        message = message + "\n" + this.stackTraceToString(throwable);
                    }
                }

                // write also receives the throwable even though its trace is already in message.
                this.write(priority, name, message, throwable);
            }
        }

        private String stackTraceToString(Throwable throwable) {
            StringWriter sw = new StringWriter(256);
            // autoflush is off, so the explicit flush puts all text into sw before it is read.
            PrintWriter pw = new PrintWriter(sw, false);
            throwable.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        protected String formatMessage(String message, Object[] args) {
            return String.format(message, args);
        }

        /**
         * Returns this thread's pending name and removes it so it applies to one message; returns
         * null when none is set.
         */
        String nextTag() {
            String tag = (String) this.tag.get();
            if (tag != null) {
                this.tag.remove();
            }

            return tag;
        }

        /**
         * Called only from emit after isLoggable passed; message is never null here.
         */
        protected abstract void write(int priority, String tag, String message, Throwable throwable);

        /**
         * Untagged, so the name comes from nextTag; EncryptedTree sends its cipher text through
         * this.
         */
        public void log(int priority, String message, Object... args) {
            this.logUntagged(priority, null, message, args);
        }


        // verbose logging under a given tag
        public void verbose(Unilog.Tag tag, String message, Object... args) {
            this.emit(tag, Log.VERBOSE, null, message, args);
        }

        public void error(Unilog.Tag tag, Throwable throwable, String format, Object... args) {
            this.emit(tag, Log.ERROR, throwable, format, args);
        }

        public void verbose(String message, Object... args) {
            this.logUntagged(Log.VERBOSE, null, message, args);
        }

        /**
         * No message is given, so emit uses the stack trace alone.
         */
        public void error(Throwable throwable) {
            this.logUntagged(Log.ERROR, throwable, null, new Object[0]);
        }

        public void error(Throwable throwable, String format, Object... args) {
            this.logUntagged(Log.ERROR, throwable, format, args);
        }

        /**
         * The default accepts everything; LogcatTree narrows it.
         */
        protected boolean isLoggable(Unilog.Tag tag, String tagString, int priority) {
            return true;
        }

        // debug logging under a given tag
        public void debug(Unilog.Tag tag, String message, Object... args) {
            this.emit(tag, Log.DEBUG, null, message, args);
        }

        public void debug(String message, Object... args) {
            this.logUntagged(Log.DEBUG, null, message, args);
        }

        public void debug(Throwable t) {
            this.logUntagged(Log.DEBUG, t, null, new Object[0]);
        }

        public void debug(Throwable t, String message, Object... args) {
            this.logUntagged(Log.DEBUG, t, message, args);
        }

        // info logging under a given tag
        public void info(Unilog.Tag tag, String message, Object... args) {
            this.emit(tag, Log.INFO, null, message, args);
        }

        public void info(String message, Object... args) {
            this.logUntagged(Log.INFO, null, message, args);
        }

        public void warn(String message, Object... args) {
            this.logUntagged(Log.WARN, null, message, args);
        }

        public void error(String message, Object... args) {
            this.logUntagged(Log.ERROR, null, message, args);
        }

        public void wtf(String message, Object... args) {
            this.logUntagged(Log.ASSERT, null, message, args);
        }
    }

    /**
     * LogcatTree filters these out.
     */
    public static class PrivateTag extends Tag{
        PrivateTag(String name) {
            super(name, false);
        }
    }

    public static class PublicTag extends Tag {
        PublicTag(String name) {
            super(name, true);
        }
    }

    /**
     * name may be null; emit then uses "Unikey" for a public tag or the thread's pending name for
     * a private one. The constructors are package-private, so tags are created only in this
     * package.
     */
    public static class Tag {
        private String name;
        private boolean isPublic;

        Tag(String name, boolean isPublic) {
            this.name = name;
            this.isPublic = isPublic;
        }

        String getName() {
            return name;
        }
    }
}
