package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Duplicata;
import br.com.zenmeren.util.Data;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class CustomizacoesCouroada {

	private static final Logger log = Logger.getLogger(CustomizacoesCouroada.class);

	/**
	 * Este metodo retorna o Vencimento da duplicata correspondente ao indice passado, com a sua apresentacao
	 * 
	 * @param duplicatas
	 *            A lista com as duplicatas
	 * @param dataEmissao
	 *            A data de emissao da nota
	 * @param indice
	 *            Defini o numero da duplicata requerida
	 * @return A data de vencimento da duplicata
	 */
	public static String getVencDupComApresentacao(List<Duplicata> duplicatas, Date dataEmissao, int indice) {
		Duplicata duplicata = new Duplicata();

		// indice is zero-based; the branch needs an existing entry and a non-null emission date.
		if (duplicatas.size() > indice && dataEmissao != null) {

			duplicata = duplicatas.get(indice);

			log.debug("#############################");
			log.debug(new StringBuilder().append("Data emissao: ").append(dataEmissao).toString());
			log.debug(new StringBuilder().append("Data vencimento: ").append(duplicata.getDuplicataVencimento()).toString());
			log.debug("#############################");

			// Day count from emission to due date. It is below 1 when the due date is on or before
			// emission, is 1 the next day, and from 2 up the date is printed.
			int diferencaEntreDatas = Data.calculaDiasDiferencaEntreDatas(dataEmissao, duplicata.getDuplicataVencimento());
			log.info(String.format("Diferenca entre datas da fatura numero #%s: %s.", indice, diferencaEntreDatas));

			// vencimento menor ou igual a data emissao, a vista
			if (Data.calculaDiasDiferencaEntreDatas(dataEmissao, duplicata.getDuplicataVencimento()) <= 0)
				return "À VISTA";

			else if (Data.calculaDiasDiferencaEntreDatas(dataEmissao, duplicata.getDuplicataVencimento()) == 1)
				return "COM APRESENTAÇÃO";

			else if (Data.calculaDiasDiferencaEntreDatas(dataEmissao, duplicata.getDuplicataVencimento()) > 1) {
				String formato = "dd/MM/yyyy";
				return Data.formatar(duplicata.getDuplicataVencimento(), formato);

			} else {
				duplicata = null;
			}
		}

		// Reached when indice is out of range or dataEmissao is null.
		log.warn(String.format("Nenhum tipo de representacao da data de vencimento da fatura n_ %s foi escolhido. Sera impresso em branco.", indice));
		return "";

	}

}
