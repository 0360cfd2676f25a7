package samples.lucy.theme;

import com.luciad.lucy.d;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the themes in the order they were added, and the active one. Changing the active theme
 * deactivates the old theme, activates the new one and then fires "activeTheme".
 */
public class ThemeManager {

  private final d fLucyEnv;
  private final List<Theme> fThemes = new ArrayList<>();
  private final PropertyChangeSupport fPropertyChangeSupport = new PropertyChangeSupport(this);
  private Theme fActiveTheme;

  public ThemeManager(d aLucyEnv) {
    fLucyEnv = aLucyEnv;
  }

  public void addTheme(Theme aTheme) {
    fThemes.add(aTheme);
  }

  public List<Theme> getThemes() {
    return Collections.unmodifiableList(fThemes);
  }

  public Theme getActiveTheme() {
    return fActiveTheme;
  }

  public void setActiveTheme(Theme aTheme) {
    Theme old = fActiveTheme;
    if (old == aTheme) {
      return;
    }
    if (old != null) {
      old.deactivate(fLucyEnv);
    }
    fActiveTheme = aTheme;
    if (aTheme != null) {
      aTheme.activate(fLucyEnv);
    }
    fPropertyChangeSupport.firePropertyChange("activeTheme", old, aTheme);
  }

  public void addPropertyChangeListener(PropertyChangeListener aListener) {
    fPropertyChangeSupport.addPropertyChangeListener(aListener);
  }

  public void removePropertyChangeListener(PropertyChangeListener aListener) {
    fPropertyChangeSupport.removePropertyChangeListener(aListener);
  }
}
