/*
 * Extends the user DTO with a managed-by-default flag and adds two static converters. One turns a
 * list of these users into id/text dropdown entries. The other narrows a single instance back to a
 * plain UserDTO by copying its inherited fields one by one.
 */
package es.braratra.bebeyond.service.dto.ws;

import java.util.ArrayList;
import java.util.List;

public class UsuarioGestionadoPorDTO extends UserDTO {

	/**
	 * Nullable Boolean flag; neither converter below reads or copies it, so it is lost when
	 * converting.
	 */
	private Boolean porDefectoGestionado;

	public Boolean getPorDefectoGestionado() {

		return porDefectoGestionado;
	}

	public void setPorDefectoGestionado(Boolean _porDefectoGestionado) {

		this.porDefectoGestionado = _porDefectoGestionado;
	}

	/**
	 * Builds a new list in input order, one entry per user. An empty input gives an empty list,
	 * and a null input throws NullPointerException at the for-each.
	 */
	public static List<DesplegableDTO> toDesplegableDTO(List<UsuarioGestionadoPorDTO> _usuarioGestionadoPorDTOList) {

		List<DesplegableDTO> desplegableDTOs = new ArrayList<DesplegableDTO>();
		for (UsuarioGestionadoPorDTO usuarioGestionadoPorDTO : _usuarioGestionadoPorDTOList) {
			DesplegableDTO desplegableDTO = new DesplegableDTO();
			desplegableDTO.setId(usuarioGestionadoPorDTO.getId());
			// the dropdown text is the user's toString()
			desplegableDTO.setValor(usuarioGestionadoPorDTO.toString());
			desplegableDTOs.add(desplegableDTO);
		}
		return desplegableDTOs;
	}

	public static UserDTO toUserDTO(UsuarioGestionadoPorDTO _usuarioGestionadoPorDTO) {

		// Stays null when the argument is null, so callers get null back rather than an exception.
		UserDTO userDTO = null;

		if (_usuarioGestionadoPorDTO != null) {
			userDTO = new UserDTO();
			userDTO.setId(_usuarioGestionadoPorDTO.getId());
			userDTO.setAvatar(_usuarioGestionadoPorDTO.getAvatar());
			userDTO.setBornDate(_usuarioGestionadoPorDTO.getBornDate());
			userDTO.setClientAvatar(_usuarioGestionadoPorDTO.getClientAvatar());
			userDTO.setIdClientApplication(_usuarioGestionadoPorDTO.getIdClientApplication());
			userDTO.setLatitude(_usuarioGestionadoPorDTO.getLatitude());
			userDTO.setLongitude(_usuarioGestionadoPorDTO.getLongitude());
			userDTO.setMenus(_usuarioGestionadoPorDTO.getMenus());
			userDTO.setName(_usuarioGestionadoPorDTO.getName());
			userDTO.setNewPass(_usuarioGestionadoPorDTO.getNewPass());
			userDTO.setSurname1(_usuarioGestionadoPorDTO.getSurname1());
			userDTO.setSurname2(_usuarioGestionadoPorDTO.getSurname2());
			userDTO.setMail(_usuarioGestionadoPorDTO.getMail());
			userDTO.setPass(_usuarioGestionadoPorDTO.getPass());
			userDTO.setPais(_usuarioGestionadoPorDTO.getPais());
		}

		return userDTO;
	}
}
