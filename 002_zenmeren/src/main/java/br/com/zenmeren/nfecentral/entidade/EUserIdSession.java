/*
 * Pairs an EUsuario with a String id, both replaceable through setters; nothing in the class ties
 * the id to a session or checks either value.
 */
package br.com.zenmeren.nfecentral.entidade;

import br.com.zenmeren.nfe.entidade.EUsuario;

public class EUserIdSession 
{
	private EUsuario eusuario;
	private String id;
	
	public EUserIdSession( EUsuario eusuario, String id )
	{
		this.eusuario = eusuario;
		this.id = id;
	}

	public EUsuario getEusuario() {
		return eusuario;
	}

	public void setEusuario(EUsuario eusuario) {
		this.eusuario = eusuario;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
}
