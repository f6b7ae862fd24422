/*
 * Turns the activation service reply into a BuscarChaveAtivacaoDTO, based on the text of the first
 * codResp element under the root. A null document gives an empty DTO.
 */
package br.com.zenmeren.nfe.util.ativacao;

import br.com.zenmeren.util.UCpfCnpj;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AtivacaoUtils {
	
	private static final Logger LOGGER = Logger.getLogger(AtivacaoUtils.class);

	public static BuscarChaveAtivacaoDTO obterNovaChaveAtivacaoEncriptada(Document xmlAtivacao, String filialCnpj, String idSistema) {

		BuscarChaveAtivacaoDTO buscarChaveAtivacaoDTO = new BuscarChaveAtivacaoDTO();

		if (xmlAtivacao == null) {
			return buscarChaveAtivacaoDTO;
		}

		String codigoRespostaAtivacao = xmlAtivacao.getDocumentElement().getElementsByTagName("codResp").item(0).getTextContent();

		if (StringUtils.isNotBlank(codigoRespostaAtivacao)) { 
			// "100" stores the first chaveAtivacao as the new key. "201" and "202" store a message
			// with the masked CNPJ, logged at info and error level. "301" stores the first errors
			// text, or null if there is none. Any other non-blank code returns a DTO with every
			// field null.
			if ("100".equals(codigoRespostaAtivacao)) {
				String chaveAtivacao = xmlAtivacao.getDocumentElement().getElementsByTagName("chaveAtivacao").item(0).getTextContent();
				buscarChaveAtivacaoDTO.setChaveAtivacaoNova(chaveAtivacao);
			} else if ("201".equals(codigoRespostaAtivacao)) {
				String falha = String.format("Não há novo código de ativação: %s/%s", UCpfCnpj.getWithMask(filialCnpj), idSistema);
				buscarChaveAtivacaoDTO.setErroFalha(falha);
				LOGGER.info(falha);
			} else if ("202".equals(codigoRespostaAtivacao)) {
				String falha = String.format("Não existe chave de ativação para este par CNPJ/Sistema: %s/%s", UCpfCnpj.getWithMask(filialCnpj), idSistema);
				buscarChaveAtivacaoDTO.setErroFalha(falha);
				LOGGER.error(falha);
			} else if ("301".equals(codigoRespostaAtivacao)){
				NodeList list = xmlAtivacao.getDocumentElement().getElementsByTagName("errors");
				String descResp = null;
				if (list != null && list.getLength() > 0) {
					descResp = list.item(0).getTextContent();
				}
				buscarChaveAtivacaoDTO.setErroFalha(descResp);
				LOGGER.error(descResp);				
			}
		} else {
			LOGGER.error("Erro ao obter o status de retorno da consulta ao serviço de ativação.");
		}
		return buscarChaveAtivacaoDTO;
	}
}
