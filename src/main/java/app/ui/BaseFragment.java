/*
 * Empty Fragment subclass that EpgFragment extends; it adds no behaviour of its own.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
