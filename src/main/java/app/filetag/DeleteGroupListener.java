/*
 * Handles deleting one entry of the project list. A container entry is removed at once: its stored
 * folder is found by display name and deleted, the entry leaves the fragment's list, the adapter
 * is told of the removal, and then the view is refreshed. Any other entry is logged, and its
 * deletion is handed to the fragment's ad load together with a ResultTask that holds the group and
 * the fragment.
 */
package app.filetag;

import android.util.Log;
import android.view.View;

import com.rendanex.base.CallbackListener;
import com.rendanex.pdfscanner.databinding.FragmentProjectBinding;
import com.rendanex.pdfscanner.model.IGroup;
import com.rendanex.pdfscanner.model.MyGroup;

public final class DeleteGroupListener implements CallbackListener {

    public final IGroup group;
    public final ProjectFragment presenter;

    public DeleteGroupListener(IGroup group, ProjectFragment projectFragment) {
        this.group = group;
        this.presenter = projectFragment;
    }

    @Override
    public final void onClick(View view) {
        IGroup group = this.group;
        boolean isContainer = group.isContainer();
        ProjectFragment projectFragment = this.presenter;
        if (isContainer) {
            // A folder that is not found is skipped, but the entry is still removed from the list
            // and the adapter.
            MyGroup folder = MyGroup.Companion.findByName(group.displayName());
            if (folder != null) {
                folder.delete();
            }
            // The position is read before the removal because it is the position the adapter must
            // be told about afterwards.
            int indexOf = projectFragment.getGroups().indexOf(group);
            projectFragment.getGroups().remove(group);
            FragmentProjectBinding fragmentProjectBinding = (FragmentProjectBinding) projectFragment.getBinding();
            if (fragmentProjectBinding != null) {
                androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = fragmentProjectBinding.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(indexOf, 1);
                }
            }
            // An empty current path means the root, and there the whole project list is reloaded.
            // Inside a folder only the empty-state view is updated.
            if (projectFragment.getCurrentPath().length() == 0) {
                projectFragment.loadProjects(projectFragment.getCurrentPath());
                return;
            } else {
                ProjectFragment.updateEmptyState(projectFragment);
                return;
            }
        }
        Log.d("deleteProject", "[group]" + group);
        projectFragment.loadAdAsync("delete_project", new ResultTask(group, projectFragment));
    }
}
