package samples.lucy.theme;

import com.luciad.lucy.d;

/**
 * A theme sets up the application for one use case when it is activated, and undoes that when
 * it is deactivated. See {@link ThemeManager}.
 */
public interface Theme {

  void activate(d aLucyEnv);

  void deactivate(d aLucyEnv);

  String getDisplayName();
}
