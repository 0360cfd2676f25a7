/*
 * Decodes a small two-point GPX track written to a temporary folder and checks which decoded
 * models the track layer factory accepts. It finds the factory through ServiceLoader by provider
 * type, so the test fails if that provider is not registered. The factory must accept only
 * TrackModel instances and make two layers for the one track model, both on that model.
 */
package samples.lucy.testdrive.addons.gpx.view;

import static org.junit.jupiter.api.Assertions.*;

import com.luciad.model.an;
import com.luciad.model.m;
import com.luciad.view.lightspeed.layer.ILspLayerFactory;
import com.luciad.view.lightspeed.layer.p;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import samples.format.gpx.model.GPXModelDecoder;
import samples.format.gpx.model.TrackModel;

class GPXTrackLayerFactoryTest {

  @Test
  void makesTheTrackLayersForTheDecodedTrackModelOnly(@TempDir Path aDir) throws Exception {
    // Two track points ten seconds apart make a minimal track, and the decoder reads it by path
    // string.
    Path file = Files.writeString(aDir.resolve("one.gpx"), "<gpx><trk><name>One</name><trkseg>"
        + "<trkpt lat=\"47.17\" lon=\"11.86\"><time>2023-02-14T10:00:00Z</time></trkpt>"
        + "<trkpt lat=\"47.171\" lon=\"11.861\"><time>2023-02-14T10:00:10Z</time></trkpt></trkseg></trk></gpx>");
    // The layer factory as the program finds it for a decoded model tree.
    ILspLayerFactory factory = ServiceLoader.load(ILspLayerFactory.class).stream()
                                            .filter(aProvider -> aProvider.type() == GPXTrackLayerFactory.class)
                                            .findFirst().orElseThrow().get();
    List<p> layers = new ArrayList<>();
    // Every model that an.a returns for the decoded model is visited, and canCreateLayers must be
    // true exactly for TrackModel instances.
    for (m model : an.a(new GPXModelDecoder().decode(file.toString()), false)) {
      assertEquals(model instanceof TrackModel, factory.canCreateLayers(model));
      if (model instanceof TrackModel) {
        layers.addAll(factory.createLayers(model));
        // This check sits inside the branch, so a second TrackModel in the tree would fail here:
        // the layers so far must be exactly two, both on this model.
        assertEquals(List.of(model, model), layers.stream().map(p::getModel).toList());
      }
    }
    // This also fails when no TrackModel was visited, since the list then stays empty.
    assertEquals(2, layers.size());
  }
}
