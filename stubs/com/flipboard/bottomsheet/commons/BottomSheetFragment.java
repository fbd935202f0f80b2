// Stand-in for BottomSheetFragment of Flipboard's bottomsheet-commons library, which no registry
// here serves: a support Fragment that shows itself in the activity's container of a given id;
// a tap on the container beside the sheet dismisses it, as on the sheet's dimmed backdrop.
package com.flipboard.bottomsheet.commons;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class BottomSheetFragment extends Fragment {

    /**
     * Shows this fragment in the container with that id, in place of a sheet shown there before.
     */
    public void show(FragmentManager manager, @IdRes int bottomSheetLayoutId) {
        manager.beginTransaction()
                .replace(bottomSheetLayoutId, this, String.valueOf(bottomSheetLayoutId))
                .commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((View) getView().getParent()).setOnClickListener(v -> dismiss());
    }

    public void dismiss() {
        View container = (View) getView().getParent();
        container.setOnClickListener(null);
        container.setClickable(false);
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
