/*
 * Tests Graph and GraphSlider built on a Cartesian reference with x and y axis stylers. It covers
 * fitting, tick-mark drawing, value changes and change events, pan and zoom limits, reaching both
 * slider ends, and animated playback. The render helper sizes and lays out the graph component
 * before painting it into an image, and the fit test checks that fit uses that size. Most steps
 * run on the event thread through onEdt, while the playback test polls isPlaying from the test
 * thread until playback stops.
 */
package samples.lucy.testdrive.graph;

import static org.junit.jupiter.api.Assertions.*;
import static samples.lucy.testdrive.TestDrive.onEdt;

import com.luciad.view.lightspeed.b.g;
import com.luciad.view.lightspeed.c.e;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import samples.common.UIColors;
import samples.lucy.testdrive.graph.model.AxisModel.CurrentValueLine;
import samples.lucy.testdrive.graph.model.XAxisModel;
import samples.lucy.testdrive.graph.reference.CartesianReference;
import samples.lucy.testdrive.graph.view.styling.XAxisStyler;
import samples.lucy.testdrive.graph.view.styling.YAxisStyler;

class GraphTest {

  /**
   * The same styler object serves as both the body and the label styler of its axis.
   */
  static Graph graph() {
    XAxisStyler x = new XAxisStyler();
    YAxisStyler y = new YAxisStyler();
    return Graph.newBuilder().reference(CartesianReference.INSTANCE).xAxisBodyStyler(x).xAxisLabelStyler(x)
                .yAxisBodyStyler(y).yAxisLabelStyler(y).build();
  }

  /**
   * Setting the size and calling doLayout before painting gives the view its final size, which the
   * transformation then uses.
   */
  static BufferedImage render(Graph aGraph, int aWidth, int aHeight) {
    JComponent component = (JComponent) aGraph.getComponent();
    component.setSize(aWidth, aHeight);
    component.doLayout();
    BufferedImage image = new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_INT_RGB);
    component.paint(image.getGraphics());
    return image;
  }

  /**
   * Scans the view's layers in order and returns the focus x of the first CurrentValueLine found
   * in an XAxisModel layer, or NaN when there is none.
   */
  static double currentValueLineX(Graph aGraph) {
    for (int i = 0; i < aGraph.getView().hy(); i++) {
      if (aGraph.getView().IW(i).getModel() instanceof XAxisModel model) {
        for (Object line : Collections.list(model.elements())) {
          if (line instanceof CurrentValueLine) {
            return ((CurrentValueLine) line).getFocusPoint().getX();
          }
        }
      }
    }
    return Double.NaN;
  }

  @Test
  void fitUsesTheSizeAtRenderAndDrawsTheTickMarks() {
    onEdt(() -> {
      Graph graph = graph();
      // fit is called before the component has any size, yet the scales asserted below match the
      // 500 by 300 render.
      graph.fit();
      BufferedImage image = render(graph, 500, 300);
      g transformation = (g) graph.getView().dge();
      // 90% of the width for x 0..1, 40 pixels above and below y 0..1, centred on 0.5
      assertEquals(450, transformation.Nd(), 1e-9);
      // Worked numbers: 0.9 × 500 = 450 pixels per x unit, and 300 − 2 × 40 = 220 pixels per y
      // unit.
      assertEquals(220, transformation.Ne(), 1e-9);
      assertEquals(0.5, graph.getValueInCenter(), 1e-9);
      // the tick mark at x 0.2 (pixel 115) rises above the axis line at pixel row 260
      assertEquals(UIColors.fgAccent().getRGB(), image.getRGB(115, 256));
      // Ten pixels to the right, the same row is not the accent colour, so the mark is narrow.
      assertNotEquals(UIColors.fgAccent().getRGB(), image.getRGB(125, 256));
      return null;
    });
  }

  @Test
  void valueAndCentre() {
    onEdt(() -> {
      Graph graph = graph();
      render(graph, 500, 300);
      int[] events = {0};
      graph.addChangeListener(aEvent -> events[0]++);
      graph.setValue(0.3);
      // Setting the same value again fires no event, so the count stays at one.
      graph.setValue(0.3);
      assertEquals(1, events[0]);
      assertEquals(0.3, currentValueLineX(graph), 1e-9);

      g transformation = (g) graph.getView().dge();
      double center = graph.getValueInCenter();
      // Dragging 100 pixels left raises the centre value by 100 divided by the x scale, about
      // 0.222 at a scale of 450. The 50-pixel vertical part must leave eNt().getY() at 0.
      transformation.pan(new Point(300, 100), new Point(200, 50));
      assertTrue(events[0] > 1);
      assertEquals(center + 100 / transformation.Nd(), graph.getValueInCenter(), 1e-9);
      assertEquals(0, transformation.eNt().getY());
      // A drag far to the left stops with the centre at 1.
      transformation.pan(new Point(300, 100), new Point(-5000, 100));
      assertEquals(1, graph.getValueInCenter(), 1e-9);
      double scaleY = transformation.Ne();
      // Zooming changes only the x scale, and the centre stays at 1.
      transformation.zoom(2, new Point(250, 100));
      assertEquals(scaleY, transformation.Ne());
      assertEquals(1, graph.getValueInCenter(), 1e-9);
      return null;
    });
  }

  @Test
  void valueReachesBothEndsInAViewOfOddWidth() {
    onEdt(() -> {
      GraphSlider slider = new GraphSlider(graph());
      slider.getGraph().fit();
      // Even at an odd width of 335 pixels, the value must reach exactly 1 and 0 at the ends.
      render(slider.getGraph(), 335, 200);
      slider.setValue(1);
      assertEquals(1, slider.getValue());
      slider.setValue(0);
      assertEquals(0, slider.getValue());
      return null;
    });
  }

  @Test
  void playAdvancesAndPausesAtTheEnd() throws Exception {
    GraphSlider slider = onEdt(() -> new GraphSlider(graph()));
    e controller = onEdt(() -> slider.getGraph().getView().getController());
    onEdt(() -> {
      // The multiplier list's item at index 6 is rendered as the text 100x.
      assertEquals("100x", ((JLabel) slider.fPlaybackMultipliers.getRenderer().getListCellRendererComponent(
          new JList<>(), slider.fPlaybackMultipliers.getItemAt(6), 6, false, false)).getText());
      // A step of 0 is refused.
      assertThrows(IllegalArgumentException.class, () -> slider.setValueStep(0));
      slider.setValueStep(0.1);
      slider.fPlaybackMultipliers.setSelectedItem(10);
      slider.play();
      // While playing, the view gets another controller; pause puts the original back, and so does
      // reaching the end.
      assertNotSame(controller, slider.getGraph().getView().getController());
      // The animation obtained for the slider's first north-west component is driven directly with
      // setTime below.
      com.luciad.view.a.f animation = com.luciad.view.a.e.ghg().sR(slider.getNorthWestContainer().getComponent(0));
      // step 0.1 per second x 0.5 seconds x 10, then 0.2 seconds more
      animation.setTime(0.5);
      assertEquals(0.5, slider.getValue(), 1e-9);
      // Another 0.2 seconds adds 0.1 × 0.2 × 10 = 0.2, so the value becomes 0.7.
      animation.setTime(0.7);
      assertEquals(0.7, slider.getValue(), 1e-9);
      slider.pause();
      assertSame(controller, slider.getGraph().getView().getController());
      // At 100x the value gains 10 per second, so the remaining 0.3 takes about 0.03 seconds, far
      // inside the five-second wait.
      slider.fPlaybackMultipliers.setSelectedItem(100);
      slider.play();
      return null;
    });
    long end = System.currentTimeMillis() + 5000;
    // Polls every 20 ms for up to five seconds until playback stops at the end.
    while (onEdt(slider::isPlaying) && System.currentTimeMillis() < end) {
      Thread.sleep(20);
    }
    onEdt(() -> {
      assertFalse(slider.isPlaying());
      assertEquals(1, slider.getValue());
      assertSame(controller, slider.getGraph().getView().getController());
      return null;
    });
  }
}
