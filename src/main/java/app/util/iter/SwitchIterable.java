/*
 * A sequence whose flag chooses its iterator. Flag 0 makes a new SequenceIterator over this object
 * on each call, and any other flag returns the stored source, which must be an Iterator.
 */
package app.util.iter;

import java.util.Iterator;

public final class SwitchIterable implements ItemSequence {

    public final int flag;
    public final Object source;

    public SwitchIterable(int i, Object source) {
        this.flag = i;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.flag) {
            case 0:
                return new SequenceIterator(this);
            default:
                // The same iterator instance is returned on every call, so a second walk continues
                // from where the first one stopped.
                return (Iterator) this.source;
        }
    }
}
