/*
 * Binds DameAbstractUtil to the nfe3_00 TNFe and RDanfeBean, with RGerarDanfeV3_00 as the
 * generator. The branch's parameters give the logo. The main and sub-report templates come from
 * the branch first and then from the company. Access key, emitter CNPJ and emission type are read
 * straight from the parsed document. The main and sub-report name arrays each hold three .jasper
 * candidates.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.DameAbstractUtil;
import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.geradores.jasper.RGerarDanfeV3_00;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;
import br.inf.portalfiscal.nfe3_00.TNFe;

import java.io.File;

public class DanfeUtil3_00 extends DameAbstractUtil<TNFe, RDanfeBean> {

	@Override
	public File getLogo(final EFilial efilial) throws NaoExisteLogoException {
		if (efilial.getParametros()!=null){
			return efilial.getParametros().getFileLogo();
		}
		throw new NaoExisteLogoException("Filial sem parametros: " + efilial.getCnpjString());
	}

	/**
	 * The empty catch makes a missing branch template fall through to the company lookup instead
	 * of failing. Only the company step can raise the final exception, or let the company getter's
	 * own exception escape.
	 */
	@Override
	public File getDame(final EFilial efilial) throws NaoExisteDameException {
		if (efilial.getParametros()!=null){
			try {
				return efilial.getParametros().getFileDanfe();
			} catch (NaoExisteDameException e) {}
		}
		if (efilial.getEEmpresa().getParametros()!=null){
			return efilial.getEEmpresa().getParametros().getFileDanfe();
		}
		throw new NaoExisteDameException("Empresa sem parametros: " + efilial.getEEmpresa().getCnpjBase());
	}

	/**
	 * Convenience overload that forwards to the inherited getDame(File, ...) with null as the
	 * second argument.
	 */
	public File getDame(final File dirJasper) {
		return this.getDame(dirJasper, null);
	}

	@Override
	public File getSubDame(final EFilial efilial) throws NaoExisteSubDameException{
		if (efilial.getParametros()!=null){
			try {
				return efilial.getParametros().getFileSubDanfe();
			} catch (NaoExisteSubDameException e) {}
		}
		if (efilial.getEEmpresa().getParametros()!=null){
			return efilial.getEEmpresa().getParametros().getFileSubDanfe();
		}
		throw new NaoExisteSubDameException();
	}

	public File getSubDame(final File dirJasper) {
		return this.getSubDame(dirJasper, null);
	}

	/**
	 * An avulsa block with a non-null CNPJ selects the Id-based key; every other document gets a
	 * key built by montarChaveAcesso.
	 */
	@Override
	public ChaveAcesso getChaveAcesso(final TNFe xmlObject) {
		final TNFe.InfNFe inf = xmlObject.getInfNFe();
		if (inf.getAvulsa() != null && inf.getAvulsa().getCNPJ() != null){
			final String chave = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
			return new ChaveAcesso(chave);
		}
		return new ChaveAcesso(ChaveAcessoUtil.montarChaveAcesso(xmlObject.getInfNFe()));
	}

	@Override
	public String getCnpj(final TNFe xmlObject) {
		return xmlObject.getInfNFe().getEmit().getCNPJ();
	}

	@Override
	public RGerarDame<TNFe, RDanfeBean> getGeradorDame(final File logo, final File dame,  final File subdame) {
		return new RGerarDanfeV3_00(dame,subdame,logo);
	}

	@Override
	public String getTpEmissao(final TNFe xmlObject) {
		return xmlObject.getInfNFe().getIde().getTpEmis().toString();
	}

	@Override
	public String[] getNomesArquivoDame() {
		return new String[]{"danfe.jasper", "danfe_padrao.jasper", "danfe-padrao.jasper"};
	}

	/**
	 * Sub-report names are distinct from the main-report names; a new array is returned on each
	 * call.
	 */
	@Override
	public String[] getNomesArquivoSubDame() {
		return new String[]{"subdanfe_padrao.jasper", "subdanfe-padrao.jasper", "subdanfeprodutos.jasper"};
	}
}
