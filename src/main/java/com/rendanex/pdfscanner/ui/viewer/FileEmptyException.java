/*
 * Checked exception that only carries a message, with no cause or extra fields.
 */
package com.rendanex.pdfscanner.ui.viewer;

public final class FileEmptyException extends Exception { public FileEmptyException(String message) { super(message); } }
