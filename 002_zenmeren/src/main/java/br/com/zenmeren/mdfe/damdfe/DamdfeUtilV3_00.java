/*
 * Gives DameAbstractUtil the MDF-e details for documents bound to the mdfe3_00 schema classes. It
 * reads the access key, emitter CNPJ and tpEmis from a TMDFe, creates an RGerarDamdfeV3_00
 * generator, names candidate template files, and resolves the logo and the main and sub templates
 * for an EFilial. Template lookups fall back from the EFilial's parameters to its EEmpresa's,
 * while the logo has no fallback. The list helpers copy the input with clone, then read one field
 * at a given position and return an empty string when anything on the way is missing.
 */
package br.com.zenmeren.mdfe.damdfe;

import br.com.zenmeren.DameAbstractUtil;
import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.cte.dacte.Motorista;
import br.com.zenmeren.cte.dacte.ValePedagio;
import br.com.zenmeren.cte.dacte.Veiculo;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;
import br.inf.portalfiscal.mdfe3_00.RodoDocument;
import br.inf.portalfiscal.mdfe3_00.TMDFe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class DamdfeUtilV3_00 extends DameAbstractUtil<TMDFe, RDamdfeBean>{
	
	/**
	 * Private; instances are obtained from getInstance, which asks FactoryUtil's factory for this
	 * class and casts the result.
	 */
	private DamdfeUtilV3_00() {
		super();
	}
	
	public static DamdfeUtilV3_00 getInstance() {
		return (DamdfeUtilV3_00)FactoryUtil.getFactory().get(DamdfeUtilV3_00.class);
	}
	
	/**
	 * Parses the rodo modal XML as a RodoDocument of the mdfe3_00 schema, with the document type
	 * forced through XmlOptions; invalid XML throws XmlException.
	 */
	public RodoDocument getRodoDocumentFromModalNode(String modalNode) throws XmlException{
		return RodoDocument.Factory.parse(modalNode, new XmlOptions().setDocumentType(RodoDocument.type));
	}
	
	/**
	 * Gives the plate at posicao, or an empty string for a null list, an index at or past the
	 * size, a null vehicle, or a null or empty plate; with three vehicles and posicao 3 the result
	 * is an empty string.
	 */
	public String getPlaca(List<Veiculo> veiculos, int posicao){
		List<Veiculo> veiculosAux = clone(veiculos);
		// The null test matters because clone returns null for a null list; a negative posicao
		// passes the size test and get throws.
		if (veiculosAux != null && veiculosAux.size() > posicao && veiculosAux.get(posicao) != null){
			String placa = veiculosAux.get(posicao).getPlaca();
			if (placa != null && !placa.isEmpty()){
				return placa;
			}
		}
		return "";
	}
	
	/**
	 * Same rules as getPlaca, reading getRntrc.
	 */
	public String getRntrc(List<Veiculo> veiculos, int posicao){
		List<Veiculo> veiculosAux = clone(veiculos);
		if (veiculosAux != null && veiculosAux.size() > posicao && veiculosAux.get(posicao) != null){
			String rntrc = veiculosAux.get(posicao).getRntrc();
			if (rntrc != null && !rntrc.isEmpty()){
				return rntrc;
			}
		}
		return "";
	}
	
	/**
	 * Same rules, reading the driver name through getXNome.
	 */
	public String getNomeMotorista(List<Motorista> condutores, int posicao){
		List<Motorista> condutoresAux = clone(condutores);
		if (condutoresAux != null && condutoresAux.size() > posicao && condutoresAux.get(posicao) != null){
			String nome = condutoresAux.get(posicao).getXNome();
			if (nome != null && !nome.isEmpty()){
				return nome;
			}
		}
		return "";
	}
	
	
	/**
	 * Same rules, reading the driver CPF.
	 */
	public String getCpfMotorista(List<Motorista> condutores, int posicao){
		List<Motorista> condutoresAux = clone(condutores);
		if (condutoresAux != null && condutoresAux.size() > posicao && condutoresAux.get(posicao) != null){
			String cpf = condutoresAux.get(posicao).getCpf();
			if (cpf != null && !cpf.isEmpty()){
				return cpf;
			}
		}
		return "";
	}
	
	/**
	 * The value comes from getCNPJPg, even though the local variable is called cnpjFornecedor.
	 */
	public String getCnpjResponsavelValePedagio(List<ValePedagio> valePedagios, int posicao){
		List<ValePedagio> vPedagioAux = clone(valePedagios);
		if (vPedagioAux != null && vPedagioAux.size() > posicao && vPedagioAux.get(posicao) != null){
			String cnpjFornecedor = vPedagioAux.get(posicao).getCNPJPg();
			if (cnpjFornecedor != null && !cnpjFornecedor.isEmpty()){
				return cnpjFornecedor;
			}
		}
		return "";
	}
	
	
	/**
	 * Same rules, reading getCNPJForn of the voucher at posicao.
	 */
	public String getCnpjFornecedorValePedagio(List<ValePedagio> valePedagios, int posicao){
		List<ValePedagio> vPedagioAux = clone(valePedagios);
		if (vPedagioAux != null && vPedagioAux.size() > posicao && vPedagioAux.get(posicao) != null){
			String cnpjFornecedor = vPedagioAux.get(posicao).getCNPJForn();
			if (cnpjFornecedor != null && !cnpjFornecedor.isEmpty()){
				return cnpjFornecedor;
			}
		}
		return "";
	}
	
	/**
	 * Only a null number becomes an empty string; an empty nCompra is returned unchanged.
	 */
	public String getNComprovanteValePedagio(List<ValePedagio> valePedagios, int posicao){
		List<ValePedagio> vPedagioAux = clone(valePedagios);
		if (vPedagioAux != null && vPedagioAux.size() > posicao && vPedagioAux.get(posicao) != null){
			String nCompra = vPedagioAux.get(posicao).getnCompra();
			if (nCompra != null){
				return nCompra;
			}
		}
		return "";
	}
	
	/**
	 * Shallow copy holding the same element references. A null list stays null, which is why each
	 * helper tests the copy for null before its size.
	 */
	public <T> List<T> clone(List<T> lista){
		if (lista == null){
			return null;
		}
		List<T> aux = new ArrayList<>();
		for (T type : lista) {
			aux.add(type);
		}
		return aux;
	}
	
	/**
	 * Assembles the access key from infMDFe with ChaveAcessoUtil and wraps it.
	 */
	@Override
	public ChaveAcesso getChaveAcesso(TMDFe xmlObject) {
		return new ChaveAcesso(ChaveAcessoUtil.montarChaveAcesso(xmlObject.getInfMDFe()));
	}

	@Override
	public String getCnpj(TMDFe xmlObject) {
		return xmlObject.getInfMDFe().getEmit().getCNPJ();
	}
	
	/**
	 * The incoming order is logo, dame, subdame, and it is passed on as dame, subdame, logo.
	 */
	@Override
	public RGerarDame<TMDFe, RDamdfeBean> getGeradorDame(File logo, File dame, File subdame) {
		return new RGerarDamdfeV3_00(dame, subdame, logo);
	}

	@Override
	public String getTpEmissao(TMDFe xmlObject) {
		return xmlObject.getInfMDFe().getIde().getTpEmis().toString();
	}

	/**
	 * A fresh array per call lists the candidate template names, in this order.
	 */
	@Override
	public String[] getNomesArquivoDame() {
		return new String[]{"damdfe_padrao.jasper", "damdfe-padrao.jasper", "damdfe.jasper"};
	}

	@Override
	public String[] getNomesArquivoSubDame() {
		return new String[]{"subdamdfe_padrao.jasper", "subdamdfe-padrao.jasper", "subdamdfe.jasper"};
	}

	/**
	 * Looks only at the EFilial's parameters and throws NaoExisteLogoException with its CNPJ when
	 * they are null.
	 */
	@Override
	public File getLogo(EFilial efilial) throws NaoExisteLogoException {
		if (efilial.getParametros() != null){
			return efilial.getParametros().getFileLogoDamdfe();
		}
		throw new NaoExisteLogoException("Filial sem parametros: "+efilial.getCnpjString());
	}

	/**
	 * Only a NaoExisteDameException from the EFilial moves on to the EEmpresa, and whatever the
	 * EFilial returns is used as it is. An EEmpresa without parameters ends in an exception
	 * carrying its CNPJ base, and the EEmpresa's own exception propagates.
	 */
	@Override
	public File getDame(EFilial efilial) throws NaoExisteDameException {
		if (efilial.getParametros() != null){
			try {
				return efilial.getParametros().getFileDamdfe();
			} catch (NaoExisteDameException e) {
				// sem DAMDFE na filial: tenta o da empresa
			}
		}
		if (efilial.getEEmpresa().getParametros() != null){
			return efilial.getEEmpresa().getParametros().getFileDamdfe();
		}
		throw new NaoExisteDameException("Empresa sem parametros: "+efilial.getEEmpresa().getCnpjBase());
	}

	/**
	 * Same fallback as getDame for the sub-template, ending in a NaoExisteSubDameException with no
	 * message.
	 */
	@Override
	public File getSubDame(EFilial efilial) throws NaoExisteSubDameException {
		if (efilial.getParametros() != null){
			try {
				return efilial.getParametros().getFileSubDamdfe();
			} catch (NaoExisteSubDameException e) {
				// sem sub-DAMDFE na filial: tenta o da empresa
			}
		}
		if (efilial.getEEmpresa().getParametros() != null){
			return efilial.getEEmpresa().getParametros().getFileSubDamdfe();
		}
		throw new NaoExisteSubDameException();
	}

}
