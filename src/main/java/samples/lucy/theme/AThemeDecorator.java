package samples.lucy.theme;

import com.luciad.lucy.d;

/**
 * Adds behaviour to a theme: every call is handed on to the decorated theme.
 */
public abstract class AThemeDecorator implements Theme {

  private final Theme fDelegate;

  protected AThemeDecorator(Theme aDelegate) {
    fDelegate = aDelegate;
  }

  public Theme getDelegate() {
    return fDelegate;
  }

  @Override
  public void activate(d aLucyEnv) {
    fDelegate.activate(aLucyEnv);
  }

  @Override
  public void deactivate(d aLucyEnv) {
    fDelegate.deactivate(aLucyEnv);
  }

  @Override
  public String getDisplayName() {
    return fDelegate.getDisplayName();
  }
}
