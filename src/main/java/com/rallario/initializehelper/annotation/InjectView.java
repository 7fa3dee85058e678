package com.rallario.initializehelper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Example Usage:
 * 
 * public class ProfileFragment extends Fragment {
 * 
 * \@InjectView(viewId = R.id.profile_username)
 * TextView profileUsernameView;
 * 
 * \@Override
 * public View onCreateView(LayoutInflater inflater, ViewGroup container,
 * Bundle savedInstanceState) {
 * View view = inflater.inflate(R.layout.screen_profile, container, false);
 * ViewInjector.injectViews(this, view);
 * return view;
 * }
 */
@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface InjectView {
	// Layout id passed to findViewById on the injecting object; -1 makes ViewInjector skip the
	// field. Runtime retention is required because the injector reads this by reflection.
	public int viewId();
}
