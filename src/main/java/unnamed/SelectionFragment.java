package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * A screen that adds files to the folder shown: it shares the activity's
 * {@link SelectionViewModel}, whose executor runs the copy or move and whose observers reload the
 * lists afterwards.
 */
public class SelectionFragment extends Fragment {
    public SelectionViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
    }
}
