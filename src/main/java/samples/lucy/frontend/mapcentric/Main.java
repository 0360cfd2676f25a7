package samples.lucy.frontend.mapcentric;

import com.luciad.io.TLcdInputStreamFactory;
import com.luciad.lucy.addons.a;
import com.luciad.lucy.d;
import com.luciad.lucy.util.j;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

import samples.lucy.frontend.mapcentric.map.MapCentricMapComponentFactory;

/**
 * Starts the map-centric front-end: one main frame with one map, with the add-ons of the add-ons file plugged in.
 * Options: {@code -addons <file>} and {@code -properties <file>} (a file path or a class path resource); every
 * other argument is a data source that is opened on the map once started.
 */
public class Main {

  static final String MAP_COMPONENT_FACTORY = "mapcentric.mapComponentFactory";
  static final String WORKSPACE_DATA_SOURCES = "mapcentric.workspaceDataSources";

  public static void main(String[] aArgs) {
    main(aArgs, new String[0]);
  }

  /**
   * Starts the front-end with the fixed arguments followed by the given ones, and returns its environment.
   */
  public static d main(String[] aArgs, String[] aFixedArgs) {
    String addOnsFile = null;
    String propertiesFile = null;
    List<String> dataSources = new ArrayList<>();
    List<String> args = new ArrayList<>(Arrays.asList(aFixedArgs));
    args.addAll(Arrays.asList(aArgs));
    for (int i = 0; i < args.size(); i++) {
      String arg = args.get(i);
      if ("-addons".equals(arg) && i + 1 < args.size()) {
        addOnsFile = args.get(++i);
      } else if ("-properties".equals(arg) && i + 1 < args.size()) {
        propertiesFile = args.get(++i);
      } else {
        dataSources.add(arg);
      }
    }
    try {
      return start(addOnsFile, propertiesFile, dataSources);
    } catch (Exception e) {
      throw new IllegalStateException("Could not start: " + e, e);
    }
  }

  private static d start(String aAddOnsFile, String aPropertiesFile, List<String> aDataSources) throws Exception {
    j properties = new j();
    if (aPropertiesFile != null) {
      Properties loaded = new Properties();
      try (InputStream in = new TLcdInputStreamFactory().createInputStream(aPropertiesFile)) {
        loaded.load(in);
      }
      loaded.forEach((key, value) -> properties.y(key.toString(), value.toString().trim()));
    }

    d env = new d(properties);
    JFrame[] frame = new JFrame[1];
    EventQueue.invokeAndWait(() -> {
      frame[0] = new JFrame("Test Drive");
      frame[0].setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      frame[0].setSize(1280, 800);
      frame[0].getContentPane().add(env.dlV().fIn().getComponent(), BorderLayout.NORTH);
      env.addFrame(frame[0]);
    });
    frame[0].addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent aEvent) {
        env.fireLifecycle(false);
        frame[0].dispose();
        System.exit(0);
      }
    });

    List<String> addOns = readAddOns(aAddOnsFile);
    EventQueue.invokeAndWait(() -> {
      for (String addOn : addOns) {
        try {
          env.plug((a) Class.forName(addOn).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | RuntimeException e) {
          env.dlq().fLr().warn("Could not plug add-on " + addOn + ": " + e);
        }
      }
      try {
        String factoryName = properties.aL(MAP_COMPONENT_FACTORY, MapCentricMapComponentFactory.class.getName());
        MapCentricMapComponentFactory factory = (MapCentricMapComponentFactory)
            Class.forName(factoryName).getConstructor(d.class).newInstance(env);
        com.luciad.lucy.map.lightspeed.d map = factory.createMapComponent();
        frame[0].getContentPane().add(map, BorderLayout.CENTER);
        env.dlp().addMapComponent(map);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });

    env.dlq().load(Arrays.asList(properties.aL(WORKSPACE_DATA_SOURCES, "").split("[\\s,]+")).stream()
                      .filter(s -> !s.isEmpty()).toList());
    EventQueue.invokeAndWait(() -> frame[0].setVisible(true));
    for (String source : aDataSources) {
      try {
        env.dlU().open(source, null);
      } catch (Exception e) {
        env.dlq().fLr().warn("Could not open " + source + ": " + e.getMessage());
      }
    }
    // Later on the event dispatch thread, so a dialog that a started listener shows does not hold up the caller.
    EventQueue.invokeLater(() -> env.fireLifecycle(true));
    return env;
  }

  /**
   * The add-on class names of the add-ons file ({@code <addon>} elements), in plug order.
   */
  private static List<String> readAddOns(String aAddOnsFile) throws Exception {
    List<String> addOns = new ArrayList<>();
    if (aAddOnsFile != null) {
      try (InputStream in = new TLcdInputStreamFactory().createInputStream(aAddOnsFile)) {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("addon");
        for (int i = 0; i < nodes.getLength(); i++) {
          addOns.add(nodes.item(i).getTextContent().trim());
        }
      }
    }
    return addOns;
  }
}
