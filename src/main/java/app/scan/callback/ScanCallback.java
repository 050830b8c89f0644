/*
 * Extends FragmentHost without declaring any members of its own.
 */
package app.scan.callback;

import com.rendanex.base.FragmentHost;

public interface ScanCallback extends FragmentHost {
}
