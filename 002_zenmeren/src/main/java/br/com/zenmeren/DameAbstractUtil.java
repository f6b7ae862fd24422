/*
 * Produces a report for an XML document and pairs its bytes with the document's access key.
 * gerarDame first looks up the branch (EFilial) by the CNPJ taken from the XML. It then resolves
 * the logo, main template and sub-template files and hands them to the generator the subclass
 * supplies. Subclasses give the XML-specific extraction and the per-branch file lookups. When a
 * per-branch lookup throws, the base class falls back to files under the jasper directory.
 */
package br.com.zenmeren;

import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.negocio.NFilial;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;

import gov.sefaz.persistencia.Transacao;

import java.io.File;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;

public abstract class DameAbstractUtil<E extends XmlObject, B extends IRDameBean> {

	private static Logger log = Logger.getLogger(DameAbstractUtil.class);

	/**
	 * The resolved files may be null or not exist, because each resolver below can fall through to
	 * a missing path. This overload passes them on unchanged to the file-based overload.
	 */
	public DameData gerarDame(File jasperDir, E xmlObject, Long nProt, Date dhProt, String xmlCustom, String mensagemFisco) {
		EFilial efilial = getFilial(xmlObject);

		File logo = getLogo(jasperDir, efilial);
		File dame = getDame(jasperDir, efilial);
		File subdame = getSubDame(jasperDir, efilial);

		return gerarDame(logo, dame, subdame, xmlObject, nProt, dhProt, xmlCustom, mensagemFisco);
	}

	public DameData gerarDame(File logo, File dame, File subdame, E xmlObject, Long nProt, Date dhProt, String xmlCustom, String mensagemFisco) {
		RGerarDame<E, B> gerardame = getGeradorDame(logo, dame, subdame);
		DameData dameData = new DameData();
		// The fifth argument of geraRelatorio is always passed as null here.
		dameData.setBytes(gerardame.geraRelatorio(xmlObject, nProt, dhProt, xmlCustom, null, mensagemFisco));
		dameData.setChaveAcesso(getChaveAcesso(xmlObject));

		return dameData;
	}

	/**
	 * Same flow as gerarDame, but it calls geraRelatorioRTF, which takes no mensagemFisco.
	 */
	public DameData gerarDameRTF(File logo, File dame, File subdame, E xmlObject, Long nProt, Date dhProt, String xmlCustom) {
		RGerarDame<E, B> gerardame = getGeradorDame(logo, dame, subdame);
		DameData dameData = new DameData();
		dameData.setBytes(gerardame.geraRelatorioRTF(xmlObject, nProt, dhProt, xmlCustom));
		dameData.setChaveAcesso(getChaveAcesso(xmlObject));

		return dameData;
	}

	/**
	 * The transaction is closed in finally, so it is released even when getCnpj or the query
	 * throws. The result is whatever consultarObjeto returns for a filter object carrying only the
	 * CNPJ.
	 */
	public EFilial getFilial(E xmlObject) {
		EFilial efilial = null;
		Transacao transacao = new Transacao();
		try {
			String cnpj = getCnpj(xmlObject);
			efilial = new EFilial();
			efilial.setCnpjString(cnpj);
			NFilial nfilial = new NFilial(transacao);
			efilial = nfilial.consultarObjeto(efilial);
		} finally {
			transacao.closeQuietly();
		}

		return efilial;
	}

	public abstract ChaveAcesso getChaveAcesso(E xmlObject);

	public abstract String getTpEmissao(E xmlObject);

	public abstract String getCnpj(E xmlObject);

	public abstract RGerarDame<E, B> getGeradorDame(File logo, File dame, File subdame);

	public abstract File getLogo(EFilial efilial) throws NaoExisteLogoException;

	public abstract File getDame(EFilial efilial) throws NaoExisteDameException;

	public abstract File getSubDame(EFilial efilial) throws NaoExisteSubDameException;

	public abstract String[] getNomesArquivoDame();

	public abstract String[] getNomesArquivoSubDame();

	/**
	 * Candidates are tried in order: logo/<full CNPJ>.jpg, then logo/<CNPJ base>.jpg, then
	 * logo/default_image.jpg. The last candidate is returned without an existence check. A null
	 * dirJasper yields null.
	 */
	public File getLogo(File dirJasper, UCpfCnpj cnpj) {
		File logo = null;
		if (dirJasper != null) {
			File logoDir = new File(dirJasper, "logo");
			logo = new File(logoDir, cnpj.getNoMask() + ".jpg");
			if (!logo.exists()) {
				// Significa que nao existe a logo na pasta com o cnpj completo (
				// emissao por filial ). vamos tentar obter usando o cnpj base(
				// emissao por matriz )
				logo = new File(logoDir, cnpj.getCnpjBase().getNoMask() + ".jpg");
			}

			if (!logo.exists()) {
				logo = new File(logoDir, "default_image.jpg");
			}
		} else {
			log.warn("Nao encontrei a logomarca pois o diretorio de jasper nao foi informado: " + dirJasper);
		}
		return logo;
	}

	/**
	 * A branch with parametros asks the subclass first. A NaoExisteLogoException drops through to
	 * the CNPJ-based path search. A null branch goes straight to the default image path.
	 */
	public File getLogo(File dirJasper, EFilial efilial) {
		if (efilial != null) {
			if (efilial.getParametros() != null) {
				try {
					return getLogo(efilial);
				} catch (NaoExisteLogoException e) {
					// nao faz nada aqui
				}
			}
			return getLogo(dirJasper, efilial.getCnpj());
		} else {
			return new File(new File(dirJasper, "logo"), "default_image.jpg");
		}
	}

	/**
	 * A NaoExisteDameException from the subclass is swallowed, and the first existing name from
	 * getNomesArquivoDame is used instead. The result can be null.
	 */
	public File getDame(File dirJasper, EFilial efilial) {
		if (efilial != null) {
			try {
				return getDame(efilial);
			} catch (NaoExisteDameException e) {

			}

		}

		return getResource(dirJasper, getNomesArquivoDame());
	}

	public File getSubDame(File dirJasper, EFilial efilial) {
		if (efilial != null) {
			try {
				return getSubDame(efilial);
			} catch (NaoExisteSubDameException e) {

			}
		}

		return getResource(dirJasper, getNomesArquivoSubDame());
	}

	/**
	 * Names are tried in array order and the first existing file wins. An empty array returns
	 * null, and each miss logs its own warning.
	 */
	protected File getResource(File dirJasper, String[] names) {
		File f;

		for (String s : names) {

			f = getResource(dirJasper, s);

			if (f != null) {
				return f;
			}

		}
		return null;
	}

	/**
	 * Only a regular file directly inside an existing directory counts. A missing directory and a
	 * missing file both log a warning and give null.
	 */
	protected File getResource(File dirJasper, String name) {
		File resource = null;
		if (dirJasper != null && dirJasper.isDirectory()) {
			resource = new File(dirJasper, name);
			if (resource.isFile()) {
				log.debug("Utilizando artefato da pasta alternativa: " + resource.getAbsolutePath());
				return resource;
			}
		}

		log.warn("Nao encontrei " + name + " nem no cadastro de empresa nem path do projeto");
		return null;
	}

}
