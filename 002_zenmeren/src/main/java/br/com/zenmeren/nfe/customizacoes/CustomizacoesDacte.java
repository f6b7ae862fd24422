package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.cte.dacte.DocumentoOriginario;

import java.util.List;

public class CustomizacoesDacte {
	
	/**
	 * Este metodo retorna a nota originaria correspondente ao indice passado, do objeto DocumentoOriginario
	 * 
	 * @param docOriginario
	 *            A lista com os DocumentoOriginario
	 * @param indice
	 *            Defini o numero da nota originaria requerida
	 * @return o DocumentoOriginario do indice ou um novo DocumentoOriginario caso o indice seja invalido
	 */
	public static DocumentoOriginario getDocOrig(List<DocumentoOriginario> docOriginario, int indice) {
		// Never returns null for a non-null list: out-of-range indexes and null elements yield a
		// new empty DocumentoOriginario.
		DocumentoOriginario doc = new DocumentoOriginario();

		if (docOriginario.size() > indice) {
			if(docOriginario.get(indice)!=null){
				doc = docOriginario.get(indice);
			}
		}

		return doc;

	}
}
