package br.com.zenmeren.util;

import java.util.EventObject;
import java.util.Map;

/**
 * Evento sobre uma empresa (origem: o seu CNPJ base) com parametros livres para os listeners.
 */
public class EmpresaEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> params;

	public EmpresaEvent(String cnpj, Map<String, Object> params) {
		super(new UCpfCnpj(cnpj));
		this.params = params;
	}

	@Override
	public UCpfCnpj getSource() {
		return (UCpfCnpj) super.getSource();
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
