/*
 * A one-argument Lambda whose behavior is picked by kind and which works on a single captured
 * object. Kind 0 and any kind above 4 route to handleFailure as completion handlers. Kind 1 tests
 * a map entry's view, kind 2 prefixes a line with the captured string, kind 3 cuts captured text
 * by an IntRange, and kind 4 copies a throwable through a captured function.
 */
package app.cache;

import android.view.View;

import androidx.core.view.ViewCompat;

import casts.TypeChecks;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import lang.LangUtils;
import resources.Releasable;

import java.util.Collection;
import java.util.Map;

public final class SwitchLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object captured;

    public SwitchLambda(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * For kind 0, the captured Source gets a FinalState only when a throwable is given. Its file's
     * absolute path leaves activeFiles in every case, with that shared registry guarded by
     * activeFilesLock.
     */
    public final void handleFailure(Throwable th) {
        switch (kind) {
            case 0: {
                if (th != null) {
                    ((Source) this.captured).state.update(new FinalState(th));
                }
                Object lock = Source.activeFilesLock;
                Source source = (Source) this.captured;
                synchronized (lock) {
                    Source.activeFiles.remove(source.getFile().getAbsolutePath());
                }
                return;
            }
            case 5:
                ((Releasable) this.captured).release();
                return;
            default:
                TypeChecks.check(this.captured);
                throw null;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                handleFailure((Throwable) obj);
                return unit;
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                Iterable names = (Collection) this.captured;
                View view = (View) entry.getValue();
                // The entry's key is not consulted; the result is true only when the view's
                // transition name is in the captured collection.
                return CollectionsKt.contains(names, ViewCompat.getTransitionName(view));
            }
            case 2: {
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "line");
                return LangUtils.concat(new StringBuilder(), (String) this.captured, line);
            }
            case 3: {
                IntRange range = (IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                CharSequence text = (CharSequence) this.captured;
                Intrinsics.checkNotNullParameter(text, "<this>");
                // IntRange.last is inclusive but subSequence's end is exclusive. For example,
                // range 2..4 becomes subSequence(2, 5) and yields three characters.
                return text.subSequence(range.getFirst(), range.getLast() + 1).toString();
            }
            case 4: {
                Throwable th = (Throwable) obj;
                Function1 copier = (Function1) this.captured;
                Object result;
                try {
                    Throwable copy = (Throwable) copier.invoke(th);
                    result = copy;
                    // The copy is only kept if it carries the original message.
                    if (!Intrinsics.areEqual(th.getMessage(), copy.getMessage())
                            && !Intrinsics.areEqual(copy.getMessage(), th.toString())) {
                        // Reached only when the copy's message equals neither the original message
                        // nor the original's toString(). For an original with message "x", a copy
                        // saying "x" is kept and one saying "y" ends here as null.
                        result = null;
                    }
                } catch (Throwable copyFailure) {
                    result = ResultKt.createFailure(copyFailure);
                }
                return (Throwable) (result instanceof Result.Failure ? null : result);
            }
            default:
                handleFailure((Throwable) obj);
                return unit;
        }
    }
}
