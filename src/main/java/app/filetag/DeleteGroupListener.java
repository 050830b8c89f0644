package app.filetag;

import android.util.Log;
import android.view.View;

import com.rendanex.base.CallbackListener;
import com.rendanex.pdfscanner.databinding.FragmentProjectBinding;
import com.rendanex.pdfscanner.model.IGroup;
import com.rendanex.pdfscanner.model.MyGroup;

import storage.GroupFolder;

/**
 * Click handler that deletes one project group. Container groups are removed here and now; any
 * other group goes through the "delete_project" action.
 */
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
            GroupFolder folder = MyGroup.Companion.findByName(group.displayName());
            if (folder != null) {
                folder.delete();
            }
            // The index is taken before remove() because after removal indexOf would return -1,
            // and the call below needs the old position.
            int indexOf = projectFragment.groups.indexOf(group);
            projectFragment.groups.remove(group);
            FragmentProjectBinding fragmentProjectBinding = (FragmentProjectBinding) projectFragment.binding;
            if (fragmentProjectBinding != null) {
                v0.z_2 adapter = fragmentProjectBinding.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.a.f(indexOf, 1);
                }
            }
            // An empty current path reloads the whole project list. Otherwise only the empty state
            // is refreshed.
            if (projectFragment.currentPath.length() == 0) {
                projectFragment.loadProjects(projectFragment.currentPath);
                return;
            } else {
                ProjectFragment.updateEmptyState(projectFragment);
                return;
            }
        }
        Log.d("deleteProject", "[group]" + group);
        projectFragment.runAction("delete_project", new ResultTask(group, projectFragment));
    }
}
