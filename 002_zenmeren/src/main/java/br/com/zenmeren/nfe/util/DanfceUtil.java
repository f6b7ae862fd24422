/*
 * Supplies the layout 3.00 NFC-e specifics to DameAbstractUtil. It says where the logo, main and
 * subreport templates come from for an efilial, how the access key, emitter CNPJ and tpEmis are
 * read from a nfe3_00 TNFe, and which generator renders it. The main and subreport templates are
 * looked up on efilial's parameters first and on its EEmpresa's parameters next.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.DameAbstractUtil;
import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.com.zenmeren.nfe.danfe.geradores.jasper.RGerarDanfce;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;
import br.inf.portalfiscal.nfe3_00.TNFe;

import java.io.File;

public class DanfceUtil extends DameAbstractUtil<TNFe, RDanfceBean> {

	/**
	 * The logo has no EEmpresa fallback: without efilial parameters it throws at once.
	 */
	@Override
	public File getLogo(EFilial efilial) throws NaoExisteLogoException {
		if (efilial.getParametros() != null) {
			return efilial.getParametros().getFileLogoDanfce();
		}
		throw new NaoExisteLogoException("Filial sem parametros: " + efilial.getCnpjString());
	}

	/**
	 * A NaoExisteDameException from efilial's own parameters is swallowed so the EEmpresa
	 * parameters are tried; if those are missing, the exception names the EEmpresa's CNPJ base.
	 */
	@Override
	public File getDame(EFilial efilial) throws NaoExisteDameException {
		if (efilial.getParametros() != null) {
			try {
				return efilial.getParametros().getFileDanfce();
			} catch (NaoExisteDameException e) {
				// ignorando
			}
		}
		if (efilial.getEEmpresa().getParametros() != null) {
			return efilial.getEEmpresa().getParametros().getFileDanfce();
		}
		throw new NaoExisteDameException("Empresa sem parametros: " + efilial.getEEmpresa().getCnpjBase());
	}

	/**
	 * Delegates to the inherited two-argument form with a null efilial.
	 */
	public File getDame(File dirJasper) {
		return getDame(dirJasper, null);
	}

	/**
	 * Uses the same efilial-then-EEmpresa order as getDame, but the final exception carries no
	 * message.
	 */
	@Override
	public File getSubDame(EFilial efilial) throws NaoExisteSubDameException {
		if (efilial.getParametros() != null) {
			try {
				return efilial.getParametros().getFileSubDanfce();
			} catch (NaoExisteSubDameException e) {
				// ignorando
			}
		}
		if (efilial.getEEmpresa().getParametros() != null) {
			return efilial.getEEmpresa().getParametros()
				.getFileSubDanfce();
		}
		throw new NaoExisteSubDameException();
	}

	public File getSubDame(File dirJasper) {
		return getSubDame(dirJasper, null);
	}

	/**
	 * When avulsa carries a CNPJ the key is read from infNFe's Id; otherwise ChaveAcessoUtil
	 * assembles it from infNFe's fields.
	 */
	@Override
	public ChaveAcesso getChaveAcesso(TNFe xmlObject) {
		TNFe.InfNFe inf = xmlObject.getInfNFe();
		if (inf.getAvulsa() != null && inf.getAvulsa().getCNPJ() != null) {
			String chave = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
			return new ChaveAcesso(chave);
		} else {
			return new ChaveAcesso(ChaveAcessoUtil.montarChaveAcesso(xmlObject
					.getInfNFe()));
		}
	}

	@Override
	public String getCnpj(TNFe xmlObject) {
		return xmlObject.getInfNFe().getEmit().getCNPJ();
	}

	/**
	 * RGerarDanfce takes its files as (dame, subdame, logo), not in this method's parameter order.
	 */
	@Override
	public RGerarDame<TNFe, RDanfceBean> getGeradorDame(File logo, File dame, File subdame) {
		return new RGerarDanfce(dame, subdame, logo);
	}

	@Override
	public String getTpEmissao(TNFe xmlObject) {
		return xmlObject.getInfNFe().getIde().getTpEmis().toString();
	}
	
	@Override
	public String[] getNomesArquivoDame() {
		return new String[] { "danfe_nfce.jasper",
			"danfe_nfce_padrao.jasper",
			"danfe_nfce_padrao-tm-80mm.jasper" };
	}

	@Override
	public String[] getNomesArquivoSubDame() {
		return new String[] { "subdanfe_nfce.jasper",
			"subdanfe_nfce_padrao.jasper",
			"subdanfe_nfce_padrao-tm-80mm.jasper" };
	}
}
