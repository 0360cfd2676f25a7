package samples.lucy.testdrive.addons.gpx;

import com.luciad.gui.r;
import com.luciad.model.A;
import com.luciad.model.an;
import com.luciad.model.m;
import com.luciad.util.b.b;
import com.luciad.util.b.c;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;

import samples.format.gpx.model.GPXModelDecoder;
import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;

/**
 * Utility methods for GPX files.
 */
public final class GPXUtil {

  private GPXUtil() {
  }

  /**
   * Adds all tracks in the given file to the given application-wide model.
   *
   * @param aFileName              The name of the GPX file to add tracks from.
   * @param aDecoder               The decoder to be used for decoding the file.
   * @param aApplicationWideModel  The application-wide model to add the tracks to.
   * @return                       The model containing the tracks in the GPX file.
   * @throws IOException           When the file is not a valid GPX file, does not contain tracks, or contains tracks without time information.
   */
  public static TrackModel addTracksToApplicationWideModel(String aFileName, GPXModelDecoder aDecoder, final TrackModel aApplicationWideModel) throws IOException {
    A loadedDataModel = (A) aDecoder.decode(aFileName);

    final TrackModel trackModel = findTrackModel(loadedDataModel);
    if (trackModel == null) {
      throw new IOException("Only GPX files containing tracks are supported.");
    }
    //Check whether all tracks of the model contain time information
    Enumeration elements = trackModel.elements();
    while (elements.hasMoreElements()) {
      final Track track = (Track) elements.nextElement();
      if (!track.containsTimeInformation()) {
        throw new IOException("Only GPX files containing tracks with time information are supported");
      }
    }

    r.invokeAndWait(
        new Runnable() {
          @Override
          public void run() {
            // Tracks are added under the lock from b.ng. The resource closes before the finally
            // block runs, so collected changes fire after the lock is released, even when an add
            // throws.
            try (c lock = b.ng(aApplicationWideModel)) {
              Enumeration elements = trackModel.elements();
              while (elements.hasMoreElements()) {
                final Track track = (Track) elements.nextElement();
                aApplicationWideModel.addElement(track, 1);
              }
            } finally {
              aApplicationWideModel.fireCollectedModelChanges();
            }
          }
        });

    // Returns the decoded model, not the application-wide one.
    return trackModel;
  }

  /**
   * Returns the first TrackModel found among the models from an.a, or null if there is none.
   */
  private static TrackModel findTrackModel(A aLoadedDataModel) {
    List<m> models = an.a(aLoadedDataModel, false);
    for (m model : models) {
      if (model instanceof TrackModel) {
        return (TrackModel) model;
      }
    }
    return null;
  }
}
