/*
 * Adapts a Kotlin two-argument function to a Java BiConsumer, so it can be passed where a
 * BiConsumer is expected. The kind chooses between two branches that differ only in which static
 * field is read before the call. The value returned by invoke is discarded, because accept returns
 * nothing.
 */
package app.filetag;

import com.rendanex.pdfscanner.ui.home.HomeActivity;
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity;

import java.util.function.BiConsumer;

/**
 * Every kind forwards both arguments unchanged to target.invoke().
 */
public final class HomeConsumer implements BiConsumer {

    public final int kind;
    public final kotlin.jvm.functions.Function2 target;

    public HomeConsumer(kotlin.jvm.functions.Function2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        kotlin.jvm.functions.Function2 target = this.target;
        switch (this.kind) {
            case 0: {
                int defaultIndex = HomeActivity.defaultIndex;
                target.invoke(first, second);
                return;
            }
            default: {
                int initialPosition = PageEditorActivity.initialPosition;
                target.invoke(first, second);
                return;
            }
        }
    }
}
