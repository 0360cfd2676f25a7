package samples.lucy.testdrive.addons.gpx;

import com.luciad.gui.r;
import com.luciad.util.T;
import com.luciad.util.b.b;
import com.luciad.util.b.c;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import samples.format.gpx.model.TrackModel;

/**
 * This class allows providing/replacing the data in the {@link TrackModel}
 */
public class GPXDataManager implements T {
  //whether the currently displayed data is the original or a filtered version of this
  //used to keep in sync with the value the ui controls have
  boolean originalData = true;
  private boolean modelReplacementRequested = false;

  // Cache of all elements currently in the model
  Collection<Object> modelCache;

  private TrackModel fTrackModel;
  private final PropertyChangeSupport fPropertyChangeSupport = new PropertyChangeSupport(this);

  /**
   * Retrieve (and if necessary create) the application wide TrackModel
   */
  public synchronized TrackModel getApplicationWideTrackModel() {
    // Created lazily under the lock, so every caller gets the same instance.
    if (fTrackModel == null) {
      fTrackModel = new TrackModel(null);
    }
    return fTrackModel;
  }

  public void setOriginalData(boolean originalData) {
    boolean old = this.originalData;
    this.originalData = originalData;
    // PropertyChangeSupport sends no event when the old and new values are equal.
    fPropertyChangeSupport.firePropertyChange("originalData", old, this.originalData);
  }

  public boolean isOriginalData() {
    return originalData;
  }

  /**
   * Set that a new model should be added (do not let the listener respond to model changes)
   *
   * @param aValue to specify if a replacement is requested
   */
  public void setModelReplacementRequested(boolean aValue) {
    modelReplacementRequested = aValue;
  }

  /**
   * Should a new model be added (do not let the listener respond to model changes)
   *
   * @return if a new model is to be added
   */
  public boolean modelReplacementRequested() {
    return modelReplacementRequested;
  }

  void saveCurrentModelToCache() {
    if (modelCache != null) {
      // Only the first snapshot is kept until restoreCachedModel replaces it, so later filtering
      // does not overwrite it.
      return; //cache already exists, do nothing
    }

    final TrackModel trackModel = getApplicationWideTrackModel();

    modelCache = new HashSet<>();
    // The elements are listed while the guard on the model is held.
    try (c guard = b.ne(trackModel)){
      modelCache.addAll(Collections.list(trackModel.elements()));
    }

  }

  /**
   * Restores the cached model
   */
  void restoreCachedModel() {
    final TrackModel trackModel = getApplicationWideTrackModel();
    r.invokeAndWait(new Runnable() {
      @Override
      public void run() {
        try (c guard = b.ng(trackModel)){
          trackModel.removeAllElements(1);
          for (Object o : modelCache) {
            trackModel.addElement(o, 1);
          }
        } finally {
          // Set on the field directly, bypassing setOriginalData, so no property change event is
          // fired; it is set even if re-adding elements fails.
          originalData = true; //restored original data
          // Collected changes are fired even when removal or re-adding throws.
          trackModel.fireCollectedModelChanges();
        }
      }
    });
    //wipe cache and refill it
    modelCache = new HashSet<>();
    try (c guard = b.ne(trackModel)){
      modelCache.addAll(Collections.list(trackModel.elements()));
    }
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    fPropertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    fPropertyChangeSupport.removePropertyChangeListener(listener);
  }
}
