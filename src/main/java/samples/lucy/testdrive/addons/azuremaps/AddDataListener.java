/*
 * Reacts to map manager changes by adding an Azure Maps base layer. When Gx() on the manager
 * returns zero, it builds a data source, decodes it into a model and wraps that model in a layer
 * titled "Azure Maps". If the manager's view is an h, a LabelListener for that same layer is
 * passed to view.a before the layer goes to view.d. A failed decode is logged and nothing is
 * added.
 */
package samples.lucy.testdrive.addons.azuremaps;

import com.luciad.format.azuremaps.TLcdAzureMapsDataSource;
import com.luciad.format.azuremaps.TLcdAzureMapsModelDecoder;
import com.luciad.format.azuremaps.a_2;
import com.luciad.gui.j;
import com.luciad.lucy.map.S;
import com.luciad.lucy.map.f;
import com.luciad.model.m;
import com.luciad.view.lightspeed.h;
import com.luciad.view.lightspeed.k_2;
import com.luciad.view.lightspeed.layer.f.b;
import com.luciad.view.lightspeed.layer.n;
import com.luciad.view.lightspeed.layer.p;
import com.luciad.view.lightspeed.layer.q;

import java.io.IOException;

class AddDataListener implements f<k_2, p> {
    @Override
    public void mapManagerChanged(S<? extends k_2, ? extends p> aMapManager) {
        // For any other value this callback does nothing.
        if (aMapManager.Gx() == 0) {
            TLcdAzureMapsDataSource azureMapsDataSource = TLcdAzureMapsDataSource.newBuilder()
            .ee("YOUR_AZURE_MAPS_KEY")
               .b(a_2.fmc)
               .JI();

            TLcdAzureMapsModelDecoder decoder = new TLcdAzureMapsModelDecoder();
            try {
            //Regular azure maps layer

                m model = decoder.b(azureMapsDataSource);

                n layer = b.gzO()
                        .aao("Azure Maps")
                        .ji(model)
                        .t(q.WHO)
                        .ag(com.luciad.gui.S.uY("globe"))
                        .aHL();

                k_2 view = aMapManager.getMapComponent().dAh();
                if (view instanceof h) {
                    j labelSource = ((com.luciad.format.azuremaps.f) model.getModelDescriptor()).JM();

                    view.a(new LabelListener(layer, (h) view, labelSource));
                }
                view.d(layer);

        } catch (IOException e) {
                // An IOException from the try block is logged and not rethrown, so the manager
                // change still completes without the layer.
                AzureMapsAddOn.LOGGER.error("Could not add Azure Maps layer. ", e.getMessage());
            }
        }
    }
}
