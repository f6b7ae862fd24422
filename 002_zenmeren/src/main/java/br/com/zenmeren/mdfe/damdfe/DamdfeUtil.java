/*
 * Supplies the MDF-e specifics that DameAbstractUtil needs. It reads the access key, emitter CNPJ
 * and emission type from a TMDFe, builds the RGerarDamdfeV1_00 generator, and lists candidate
 * report file names. It also finds the logo and the main and sub report files of an EFilial.
 * Report file lookups try the EFilial's parameters first and then its EEmpresa's, while the logo
 * lookup uses only the EFilial. The positional helpers read one vehicle, driver or toll-voucher
 * field from a shallow copy made by clone, and they turn any missing item or value into an empty
 * string.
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
import br.inf.portalfiscal.mdfe.RodoDocument;
import br.inf.portalfiscal.mdfe.TMDFe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class DamdfeUtil extends DameAbstractUtil<TMDFe, RDamdfeBean>{
	
	/**
	 * Private, so code outside the class gets an instance through getInstance and FactoryUtil's
	 * factory rather than through new.
	 */
	private DamdfeUtil() {
		super();
	}
	
	public static DamdfeUtil getInstance() {
		return FactoryUtil.getFactory().get(DamdfeUtil.class);
	}
	
	/**
	 * Parses the modal XML text as a RodoDocument; setDocumentType makes XmlBeans treat the input
	 * as that document type, and malformed text raises XmlException.
	 */
	public RodoDocument getRodoDocumentFromModalNode(String modalNode) throws XmlException{
		return RodoDocument.Factory.parse(modalNode, new XmlOptions().setDocumentType(RodoDocument.type));
	}
	
	/**
	 * Returns the plate at posicao, or an empty string when the list is null or too short, when it
	 * holds null at posicao, or when the plate is null or empty; for example, two vehicles with
	 * posicao 2 fail the size check and give an empty string.
	 */
	public String getPlaca(List<Veiculo> veiculos, int posicao){
		List<Veiculo> veiculosAux = clone(veiculos);
		// A negative posicao passes the size check and get then throws IndexOutOfBoundsException,
		// so callers must pass zero or more.
		if (veiculosAux != null && veiculosAux.size() > posicao && veiculosAux.get(posicao) != null){
			String placa = veiculosAux.get(posicao).getPlaca();
			if (placa != null && !placa.isEmpty()){
				return placa;
			}
		}
		return "";
	}
	
	/**
	 * Same lookup and empty-string rules as getPlaca, reading the vehicle's RNTRC.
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
	 * Same pattern for the driver name, read through getXNome at posicao in condutores.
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
	 * Same pattern for the driver CPF.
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
	 * The value comes from getCNPJPg, not getCNPJForn, whatever the local variable is called.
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
	 * Returns getCNPJForn of the voucher at posicao, with the same empty-string rules as getPlaca.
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
	 * Only a null number maps to an empty string here; an empty nCompra is returned as it is.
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
	 * Shallow copy: a new ArrayList with the same element references, so adding to or removing
	 * from it leaves the caller's list alone. A null input gives an empty list.
	 */
	public <T> List<T> clone(List<T> lista){
		List<T> aux = new ArrayList<>();
		if (lista == null) {
			return aux;
		}
		for (T type : lista) {
			aux.add(type);
		}
		return aux;
	}
	
	/**
	 * Builds the access key from infMDFe through ChaveAcessoUtil and wraps it in a ChaveAcesso.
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
	 * The parameters arrive as logo, dame, subdame, but the constructor takes dame, subdame, logo;
	 * keep this reordering when either signature changes.
	 */
	@Override
	public RGerarDame<TMDFe, RDamdfeBean> getGeradorDame(File logo, File dame, File subdame) {
		return new RGerarDamdfeV1_00(dame, subdame, logo);
	}

	@Override
	public String getTpEmissao(TMDFe xmlObject) {
		return xmlObject.getInfMDFe().getIde().getTpEmis().toString();
	}

	/**
	 * Candidate template names in this order, in a new array on each call, so a caller that edits
	 * it affects no other caller.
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
	 * Only the EFilial's parameters are consulted; without them NaoExisteLogoException names the
	 * EFilial's CNPJ.
	 */
	@Override
	public File getLogo(EFilial efilial) throws NaoExisteLogoException {
		if (efilial.getParametros() != null){
			return efilial.getParametros().getFileLogoDamdfe();
		}
		throw new NaoExisteLogoException("Filial sem parametros: "+efilial.getCnpjString());
	}

	/**
	 * Only a NaoExisteDameException from the EFilial's lookup moves on to the EEmpresa. A value
	 * the EFilial returns is used as it is, and an exception from the EEmpresa's lookup
	 * propagates. With no EEmpresa parameters the exception names its CNPJ base.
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
	 * Same fallback as getDame for the sub-template; it ends in a NaoExisteSubDameException
	 * without a message.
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
