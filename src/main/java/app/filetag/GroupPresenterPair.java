/*
 * Holds a group and the project fragment that shows it, as two fields set once at construction.
 */
package app.filetag;

import com.rendanex.pdfscanner.model.IGroup;

public final class GroupPresenterPair {

    public final IGroup group;
    public final ProjectFragment presenter;

    public GroupPresenterPair(IGroup group, ProjectFragment projectFragment) {
        this.group = group;
        this.presenter = projectFragment;
    }
}
