// Stand-in for the data-store library's file-backed store: one per file, listed in activeFiles while open.
package app.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import messaging.Message;
import results.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers each file's absolute path under activeFilesLock, only queues sent messages without
 * handling them, and reports whatever state was last set.
 */
public class Source implements Channel {
    public static final Object activeFilesLock = new Object();
    public static final Set<String> activeFiles = new HashSet<>();

    public final State state = new State();
    public final List<Message> pending = new ArrayList<>();
    private final File file;

    public Source(File file) {
        this.file = file;
        synchronized (activeFilesLock) {
            activeFiles.add(file.getAbsolutePath());
        }
    }

    public File getFile() {
        return file;
    }

    @Override
    public Result data() {
        return new Result(state.value);
    }

    @Override
    public Object sendMessage(Message message, Continuation continuation) {
        synchronized (pending) {
            pending.add(message);
        }
        return Unit.INSTANCE;
    }

    /** Stand-in for the store's state flow: holds the latest state. */
    public static final class State {
        public volatile StoreState value;

        public void update(StoreState value) {
            this.value = value;
        }
    }
}
