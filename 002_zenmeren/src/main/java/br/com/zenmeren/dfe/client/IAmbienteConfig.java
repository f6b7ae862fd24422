package br.com.zenmeren.dfe.client;

/**
 * Enderecos de um ambiente (UF e tipo de ambiente) de um documento fiscal eletronico.
 */
public interface IAmbienteConfig {

	/**
	 * @return a URL do servico no ambiente, ou "" quando o ambiente nao tem esse servico
	 */
	String getURL(Enum<?> servico);
}
