/*
 * Checks that BeyondQueryMap.Builder stores each set value under the server's parameter name and
 * leaves unset values out.
 */
package es.braratra.bebeyond.service.restadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BeyondQueryMapTest {

    @Test
    public void setValuesGoUnderTheServersKeysAndNullsAreLeftOut() {
        BeyondQueryMap.Builder builder = new BeyondQueryMap.Builder().setNumPag(2).setNumElem(10)
                .setClientClass(1).setQuery("ab").setTypeId(3).setMode(1).setTaskId(9L);
        builder.setFilterType(4);

        // The keys map setClientClass to claseCliente, setQuery to busqueda, setTypeId to
        // idTipoTarea, setMode to tipoFiltrarPorClienteGestionado and setFilterType to
        // filtroTarea. The boxed types matter to the map comparison, so idTarea must hold a Long.
        Map<String, Object> expected = new HashMap<String, Object>();
        expected.put("numPag", 2);
        expected.put("numElem", 10);
        expected.put("claseCliente", 1);
        expected.put("busqueda", "ab");
        expected.put("idTipoTarea", 3);
        expected.put("tipoFiltrarPorClienteGestionado", 1);
        expected.put("filtroTarea", 4);
        expected.put("idTarea", 9L);
        assertEquals(expected, builder.build().getWrappedMap());
        assertTrue(new BeyondQueryMap.Builder().build().getWrappedMap().isEmpty());
    }
}
