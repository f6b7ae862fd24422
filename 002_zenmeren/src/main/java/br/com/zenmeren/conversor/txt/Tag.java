package br.com.zenmeren.conversor.txt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * No da arvore de mapeamento TXT -> XML (NFeTxtToXmlMapper): um grupo do TXT (id = codigo do grupo,
 * "999" = grupo sem marcador proprio) com o nome do elemento XML, os atributos e, na ordem de
 * insercao, os filhos: campos (id null, nome = elemento) e subgrupos.
 */
class Tag {

	private final String id;
	private final String tag;
	private final List<String> atributos;
	private final List<Tag> tags = new ArrayList<Tag>();

	Tag(String id, String tag, String campos) {
		this(id, tag, campos, null);
	}

	Tag(String id, String tag, String campos, String atributos) {
		this.id = id;
		this.tag = tag;
		this.atributos = atributos == null ? null : Arrays.asList(atributos.split("\\|"));
		addCampos(campos);
	}

	void addGrupo(Tag grupo) {
		tags.add(grupo);
	}

	/** Acrescenta os campos da lista separada por "|" (um "|" final e ignorado). */
	void addCampos(String campos) {
		if (campos != null) {
			for (String campo : campos.split("\\|")) {
				tags.add(new Tag(null, campo, null));
			}
		}
	}

	String getId() {
		return id;
	}

	String getTag() {
		return tag;
	}

	List<String> getAtributos() {
		return atributos;
	}

	List<Tag> getTags() {
		return tags;
	}
}
