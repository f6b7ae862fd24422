/*
 * Holds a batch of NF-e built from an EnviNFeDocument, plus receipt, timestamps, version and state
 * set later through setters. The constructor parses the batch id into idLoteERP and calls init.
 * Through the subclass factory newENFe, init builds one ENfe per TNFe. The constructor then
 * rejects a batch whose notes differ in environment or UF. setTipoEmissao keeps the batch and each
 * of its notes in step.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.nfe.EnviNFeDocument;
import br.inf.portalfiscal.nfe.TNFe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ELoteNFe {

	private Long idLote;

	private Long idLoteERP;

	private Date dataHoraCriacao;

	private Date dataHoraEnvio;

	private Date dataHoraAutoriz;

	private String infoXmlNFEString;

	private List<ENfe> listaNFe;

	private Long numrRecibo;

	protected EnviNFeDocument enviDoc;

	private String versao;

	private UF uf;

	private TIPO_AMBIENTE ambiente;

	private TIPO_EMISSAO tipoEmissao;

	public ELoteNFe() {
		super();
	}

	public ELoteNFe(EnviNFeDocument enviDoc) {
		super();
		// A batch id that is not numeric throws NumberFormatException before init runs.
		idLoteERP = Long.parseLong(enviDoc.getEnviNFe().getIdLote());

		// init must run before the checks because they iterate the list it fills. Called from the
		// constructor, the subclass's newENFe runs before the subclass's own fields are
		// initialised.
		this.init(enviDoc);

		verificarConsistenciaAmbiente();
		verificarConsistenciaUF();
	}

	/**
	 * The list is rebuilt when it is null or its size differs from the TNFe count. Otherwise each
	 * existing ENfe is kept and given its new TNFe and index. For example, a list of 3 with a
	 * document of 3 notes is reused in place, while a document of 2 gets a fresh list of 2.
	 */
	protected void init(EnviNFeDocument enviDoc) {
		this.enviDoc = enviDoc;

		final TNFe[] nfes = enviDoc.getEnviNFe().getNFeArray();
		if (this.listaNFe == null || this.listaNFe.size() != nfes.length) {
			this.listaNFe = new ArrayList<ENfe>(nfes.length);
			for (int i = 0; i < nfes.length; i++) {
				final ENfe nfe = newENFe(nfes[i], i);
				this.listaNFe.add(nfe);
			}
		} else {
			// Reaproveita as NF-e já existentes, atualizando o TNFe de cada uma
			for (int i = 0; i < nfes.length; i++) {
				final ENfe nfe = this.listaNFe.get(i);
				nfe.setTNFe(nfes[i], i);
			}
		}
	}

	private void verificarConsistenciaUF() {
		final List<ENfe> lista = this.getListaNFe();
		UF ultimaUf = null;
		for (final ENfe enfe : lista) {
			final UF uf = enfe.getUf();
			// UFs are compared by reference. A null UF leading the list is skipped: [null, SP]
			// passes, but [SP, null] throws. An empty list passes.
			if (ultimaUf != null && ultimaUf != uf) {
				throw new IllegalArgumentException(
					"Existem NFE de UFs diferentes no lote: " + uf + ", " + ultimaUf);
			}
			ultimaUf = uf;
		}
	}

	private void verificarConsistenciaAmbiente() {
		final List<ENfe> lista = this.getListaNFe();
		TIPO_AMBIENTE ultimoAmb = null;
		// Uses the same rule as the UF check: the first non-null environment sets the baseline,
		// and any later difference throws.
		for (IENfe enfe : lista) {
			final TIPO_AMBIENTE amb = enfe.getAmbiente();
			if (ultimoAmb != null && ultimoAmb != amb) {
				throw new IllegalArgumentException(
					"Existem NFE destinadas a ambientes diferentes no lote: " + amb + ", " + ultimoAmb);
			}
			ultimoAmb = amb;
		}
	}

	/**
	 * sequenciaItem is the note's zero-based position in the TNFe array.
	 */
	protected abstract ENfe newENFe(TNFe nfe, Integer sequenciaItem);

	public Long getIdLote() {
		return idLote;
	}

	public void setIdLote(Long idLote) {
		this.idLote = idLote;
	}

	public Date getDataHoraEnvio() {
		return dataHoraEnvio;
	}

	public void setDataHoraEnvio(Date dataHoraEnvio) {
		this.dataHoraEnvio = dataHoraEnvio;
	}

	public Long getIdLoteERP() {
		return idLoteERP;
	}

	public void setIdLoteERP(Long idLote) {
		this.idLoteERP = idLote;
	}

	public List<ENfe> getListaNFe() {
		return listaNFe;
	}

	public void setListaNFe(List<ENfe> listaNFe) {
		this.listaNFe = listaNFe;
	}

	public Long getNumrRecibo() {
		return numrRecibo;
	}

	public void setNumrRecibo(Long numrRecibo) {
		this.numrRecibo = numrRecibo;
	}

	public Date getDataHoraAutoriz() {
		return dataHoraAutoriz;
	}

	public void setDataHoraAutoriz(Date dataHoraAutoriz) {
		this.dataHoraAutoriz = dataHoraAutoriz;
	}

	public String getInfoXmlNFEString() {
		return infoXmlNFEString;
	}

	public void setInfoXmlNFEString(String infoXmlNFEString) {
		this.infoXmlNFEString = infoXmlNFEString;
	}

	public byte[] getInfoXmlNFEZip() {
		// Compresses at level 9 into a single entry named after the ERP batch id. For example, id
		// 42 gives "42.xml", and a null id gives "null.xml".
		return Arquivo.zip(getInfoXmlNFEString(), 9, idLoteERP + ".xml");
	}

	public void setInfoXmlNFEZip(byte[] xmlZip) {
		setInfoXmlNFEString(Arquivo.unzipString(xmlZip));
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public Date getDataHoraCriacao() {
		return dataHoraCriacao;
	}

	public void setDataHoraCriacao(Date dataHoraCriacao) {
		this.dataHoraCriacao = dataHoraCriacao;
	}

	public UF getUf() {
		return uf;
	}

	public void setUf(UF uf) {
		this.uf = uf;
	}

	public TIPO_AMBIENTE getAmbiente() {
		return ambiente;
	}

	public void setAmbiente(TIPO_AMBIENTE ambiente) {
		this.ambiente = ambiente;
	}

	public TIPO_EMISSAO getTipoEmissao() {
		return tipoEmissao;
	}

	public void setTipoEmissao(TIPO_EMISSAO tipoEmissao) {
		this.tipoEmissao = tipoEmissao;
		// Only notes already in the list receive the emission type. A list set afterwards through
		// setListaNFe does not.
		if (getListaNFe() != null) {
			for (ENfe enfe : getListaNFe()) {
				enfe.setTipoEmissao(tipoEmissao);
			}
		}
	}
}
