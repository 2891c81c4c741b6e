/*
 * Shows recording filter tabs in a bottom sheet, with a TabLayout linked to a ViewPager.
 * onCreateView binds the recorder service and registers a local dismiss receiver. It also adds
 * tabs based on pro status and device support, and sets the adapter's compressedFormat flag from
 * isCompressedFormat(). Each tab carries an enabled and a disabled fragment entry. refreshTabs
 * rebuilds the pages when that answer changes; it runs on resume and when the service connects.
 * The selected page is kept in a static field, and onDestroyView undoes the receiver and the
 * binding.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.settings.SettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.jimurecord.phoenix.R;

import java.util.Objects;

public class FiltersBottomSheet extends BottomSheetDialogFragment {
  /**
   * Static, so the selected page outlives this fragment instance; restoreTab resets it when fewer
   * tabs exist.
   */
  public static int currentTab;
  /**
   * Reacts only to the dismiss action on an intent addressed to this app's own package, so an
   * intent with no package is ignored. dismissAllowingStateLoss avoids the exception a plain
   * dismiss throws after state has been saved.
   */
  public final BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (getActivity() == null || intent == null || intent.getAction() == null) {
        return;
      }
      if (intent.getPackage() != null && intent.getPackage().equals(context.getPackageName())) {
        if (intent.getAction().equals("BROADCAST_DISMISS_BOTTOM_SHEET")) {
          dismissAllowingStateLoss();
        }
      }
    }
  };
  public ServiceHolder2<RecorderService> serviceHelper;
  public AppPreferences recordingSettings;
  public FiltersViewPager viewPager;
  public TabLayout tabLayout;
  public FiltersPagerAdapter pagerAdapter;
  /**
   * Last isCompressedFormat() answer applied to the pager; refreshTabs compares against it to
   * detect a change.
   */
  public boolean lastProStatus;

  /**
   * While a recording is in progress, its format decides (AMR is recorded by MediaRecorder, which
   * takes no filters). Otherwise the saved file format decides.
   */
  public final boolean isCompressedFormat() {
    // service stays null until the binding connects, so until then the saved setting decides.
    if (serviceHelper.service != null && serviceHelper.service.getRecorderState() != RecorderState.STOPPED) {
      final Boolean isWave = serviceHelper.service.getRecordingInfo().getEncoderType() != EncoderType.AMR;
      return Objects.requireNonNull(isWave);
    } else {
      final EncoderType encoder = recordingSettings.getEncoder();
      // Encoders not listed here, such as AMR, give false.
      return encoder == EncoderType.WAVE
          || encoder == EncoderType.MP3
          || encoder == EncoderType.AAC_AAC
          || encoder == EncoderType.AAC_M4A
          || encoder == EncoderType.AAC_MP4;
    }
  }

  /**
   * Builds the arguments for a tab's disabled page: a header naming the filter, and link text
   * formatted from the settings, tuning-screen and file-format titles. It also holds an intent
   * that opens SettingsActivity at the tuning settings.
   */
  public final Bundle buildSettingsBundle(int tabText) {
    final String header = getString(R.string.filter_disabled, getString(tabText));
    final String link = getString(R.string.settings_option_and_subsetting_template,
        getString(R.string.settings),
        getString(R.string.customTuningPreferencesScreen),
        getString(R.string.fileFormatPreference)
    );

    final Intent intent = new Intent(getActivity(), SettingsActivity.class);
    intent.putExtra("EXTRA_LAUNCH_TO_TUNING_SETTINGS", true);
    final Bundle settingsLinkArguments = new Bundle();
    settingsLinkArguments.putString("BUNDLE_ARG_HEADER_TEXT", header);
    settingsLinkArguments.putString("BUNDLE_ARG_SETTINGS_LINK_TEXT", link);
    settingsLinkArguments.putParcelable("BUNDLE_ARG_SETTINGS_LINK_INTENT", intent);
    return settingsLinkArguments;
  }

  /**
   * Appends an icon-only tab and a matching TabEntry to the adapter, so tab order equals page
   * order only while every tab goes through this method.
   */
  public final void addTab(int tabIcon,
      int tabText,
      Class<? extends Fragment> enabledFragment,
      Class<? extends Fragment> disabledFragment,
      Bundle settingsLinkArguments
  ) {
    final TabLayout tabLayout = this.tabLayout;
    final TabLayout.Tab tab = tabLayout.newTab();
    if (tab.parent == null) {
      throw new IllegalArgumentException("Tab not attached to a TabLayout");
    }
    tab.setIcon(AppCompatResources.getDrawable(tab.parent.getContext(), tabIcon));
    if (tab.parent == null) {
      throw new IllegalArgumentException("Tab not attached to a TabLayout");
    }
    // The tab text is used as the content description of the icon-only tab.
    tab.setContentDescription(tab.parent.getResources().getText(tabText));

    // Selects the new tab only when it is the first one, so the first added tab starts selected.
    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
    final FiltersPagerAdapter pagerAdapter = this.pagerAdapter;
    // Only the disabled entry gets the settings-link arguments; the enabled entry gets none.
    final FiltersPagerAdapter.TabEntry tabEntry = new FiltersPagerAdapter.TabEntry(
        new FiltersPagerAdapter.FragmentEntry(enabledFragment, null),
        new FiltersPagerAdapter.FragmentEntry(disabledFragment, settingsLinkArguments)
    );
    pagerAdapter.tabs.add(tabEntry);
    pagerAdapter.notifyDataSetChanged();
  }

  public final void restoreTab() {
    // An index past the last page falls back to 0, e.g. currentTab 4 with three tabs gives page 0.
    if (currentTab >= pagerAdapter.getCount()) {
      currentTab = 0;
    }
    viewPager.setCurrentItem(currentTab);
  }

  public final void refreshTabs() {
    // Does nothing when the format answer matches the last applied one, so repeated resume and
    // connect calls leave the pager alone.
    if (lastProStatus != isCompressedFormat()) {
      lastProStatus = isCompressedFormat();
      // notifyDataSetChanged runs only when the adapter's flag actually flips.
      final boolean changed = pagerAdapter.compressedFormat != lastProStatus;
      pagerAdapter.compressedFormat = lastProStatus;
      if (changed) {
        pagerAdapter.notifyDataSetChanged();
      }
      // Re-attach the adapter so that the pages are rebuilt
      viewPager.setAdapter(null);
      viewPager.setAdapter(pagerAdapter);
      // Reapplies the saved page after re-attaching the adapter.
      restoreTab();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Turns off fitsSystemWindows on the dialog container when present, leaving insets to the
    // listener set on the root view in onCreateView.
    final View bottomSheet = requireDialog().findViewById(R.id.container);
    if (bottomSheet != null) {
      bottomSheet.setFitsSystemWindows(false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The connection's only job is refreshTabs, so once bound, a running recording's format
    // replaces the saved-setting answer.
    serviceHelper = new ServiceHolder2<>(RecorderService.class, requireActivity(),
        new ServiceConnection() {
          @Override
          public void onServiceConnected(ComponentName name, IBinder service) {
            refreshTabs();
          }

          @Override
          public void onServiceDisconnected(ComponentName name) {

          }
        });
    // Paired with unbind in onDestroyView; serviceHelper must exist before any refresh reads
    // serviceHelper.service.
    serviceHelper.bind();
    final ServiceLocator serviceLocator = ((AppComponent2) requireActivity().getApplication()).serviceLocator;
    recordingSettings = serviceLocator.preferences;
    final DeviceInfo deviceInfo = serviceLocator.sessionCache;

    final IntentFilter filter = new IntentFilter();
    filter.addAction("BROADCAST_DISMISS_BOTTOM_SHEET");
    // Paired with unregisterReceiver in onDestroyView.
    LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dismissReceiver, filter);

    final View rootView = inflater.inflate(R.layout.recorder_filters, container, false);
    tabLayout = rootView.findViewById(R.id.tab_layout);
    viewPager = rootView.findViewById(R.id.view_pager);
    pagerAdapter = new FiltersPagerAdapter(getChildFragmentManager());

    rootView.setOnApplyWindowInsetsListener(new BottomSheetInsetsListener(rootView));

    final DeviceInfoImpl deviceInfoImpl = (DeviceInfoImpl) deviceInfo;
    // Gain appears for pro users or where gain boost is supported, and skip-silence only for pro
    // users. Echo and noise tabs depend only on device support.
    if (deviceInfoImpl.isPro() || AndroidUtils.supportsGainBoost()) {
      addTab(R.drawable.ic_tab_gain_24dp,
          R.string.boost_volume_gain,
          RecorderGainFragment.class,
          FilterDisabledFragment.class,
          buildSettingsBundle(R.string.boost_volume_gain)
      );
    }
    if (deviceInfoImpl.isPro()) {
      addTab(R.drawable.ic_tab_skip_24dp,
          R.string.skip_quiet_sections,
          SkipSilenceFragment.class,
          FilterDisabledFragment.class,
          buildSettingsBundle(R.string.skip_quiet_sections)
      );
    }
    if (AndroidUtils.supportsEchoCanceler()) {
      addTab(R.drawable.ic_tab_echo_24dp,
          R.string.cancel_echo,
          EchoCancelSettingDialog.class,
          FilterDisabledFragment.class,
          buildSettingsBundle(R.string.cancel_echo)
      );
    }
    if (AndroidUtils.supportsNoiseSuppressor()) {
      addTab(R.drawable.ic_tab_noise_24dp,
          R.string.reduce_noise,
          NoiseReductionFragment.class,
          FilterDisabledFragment.class,
          buildSettingsBundle(R.string.reduce_noise)
      );
    }
    // Always added, with the same fragment for both states and no settings link, so the pager has
    // at least one page.
    addTab(R.drawable.ic_tab_info_24dp,
        R.string.recording_info,
        RecordingInfoFragment.class,
        RecordingInfoFragment.class,
        null
    );
    if (pagerAdapter.getCount() == 1) {
      // No need for a tab bar with a single page
      tabLayout.setVisibility(View.GONE);
    }
    // Select the matching page when a tab is selected
    final TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener =
        new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
    tabLayout.addOnTabSelectedListener(tabSelectedListener);

    // Extends the tab listener so the indicator follows swipes. It also hides the keyboard on
    // scroll state changes and stores each selected page in currentTab.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
      @Override
      public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (getActivity() != null) {
          InputMethodManager imm = (InputMethodManager)
              getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm = Objects.requireNonNull(imm);
          imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
        }
      }

      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        currentTab = position;
      }
    });

    // The flag is set before setAdapter so the first pages already reflect the current format.
    final boolean compressedFormat = isCompressedFormat();
    final boolean changed = pagerAdapter.compressedFormat != compressedFormat;
    pagerAdapter.compressedFormat = compressedFormat;
    if (changed) {
      pagerAdapter.notifyDataSetChanged();
    }

    viewPager.setAdapter(pagerAdapter);
    // Keeps every page alive, since the limit equals the page count.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    // Baseline that later refreshTabs calls compare against.
    lastProStatus = isCompressedFormat();

    restoreTab();

    // Opens the sheet fully expanded rather than at its peek height.
    requireDialog().setOnShowListener(dialog -> {
      final BottomSheetDialog bottomSheet = (BottomSheetDialog) dialog;
      final View layout = bottomSheet.findViewById(R.id.design_bottom_sheet);
      if (layout != null) {
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Unregisters and unbinds before super so neither the receiver nor the recorder's connection
    // reaches a destroyed view.
    LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dismissReceiver);
    serviceHelper.unbind();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rechecks the format on return, e.g. after the settings link changed the saved encoder.
    refreshTabs();
  }
}
