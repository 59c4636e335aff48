/*
 * Checks the two conversions of UsuarioGestionadoPorDTO: into dropdown entries and into a plain
 * UserDTO.
 */
package es.braratra.bebeyond.service.dto.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UsuarioGestionadoPorDTOTest {

    private static UsuarioGestionadoPorDTO user(Long id, String name, String surname1, String surname2) {
        UsuarioGestionadoPorDTO user = new UsuarioGestionadoPorDTO();
        user.setId(id);
        user.setName(name);
        user.setSurname1(surname1);
        user.setSurname2(surname2);
        user.setMail(name + "@example.com");
        user.setPorDefectoGestionado(true);
        return user;
    }

    @Test
    public void dropdownEntriesShowTheFullNameInListOrder() {
        // Entries keep the input order and each user's id, and a user without surnames shows just
        // the name, as with "Luis".
        List<DesplegableDTO> entries = UsuarioGestionadoPorDTO.toDesplegableDTO(
                Arrays.asList(user(7L, "Ana", "García", "López"), user(3L, "Luis", null, null)));
        assertEquals(Long.valueOf(7), entries.get(0).getId());
        assertEquals("Ana García López", entries.get(0).getValor());
        assertEquals("Luis", entries.get(1).getValor());
    }

    @Test
    public void toUserDTOCopiesTheUserAndKeepsNull() {
        // The copy must be exactly a UserDTO, not the subclass, and a null user converts to null.
        UserDTO copy = UsuarioGestionadoPorDTO.toUserDTO(user(7L, "Ana", "García", "López"));
        assertEquals(UserDTO.class, copy.getClass());
        assertEquals("Ana@example.com", copy.getMail());
        assertEquals("Ana García López", copy.toString());
        assertNull(UsuarioGestionadoPorDTO.toUserDTO(null));
    }
}
