package app.filetag;

import com.rendanex.base.FragmentHost;

/**
 * Marker type for hosts of home fragments; it adds nothing to FragmentHost.
 */
public interface HomeView extends FragmentHost {
}
