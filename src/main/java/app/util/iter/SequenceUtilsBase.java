package app.util.iter;

/**
 * Base of the sequence helpers.
 */
public abstract class SequenceUtilsBase {
}
