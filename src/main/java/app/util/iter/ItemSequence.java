package app.util.iter;

import java.util.Iterator;

/**
 * A sequence of items that can be walked with an iterator.
 */
public interface ItemSequence {
    Iterator iterator();
}
