/*
 * Holds road-transport data for one document and turns XML-binding arrays from two schema families
 * (TCTe and RodoDocument) into this package's Occ, Disp, Veiculo, Motorista and ValePedagio
 * objects. Each list is created lazily by its getter. Every array-taking setter appends through
 * that getter, so calling one twice, or after a List setter, adds to what is already there rather
 * than replacing it. Dates are parsed with a yyyy-MM-dd SimpleDateFormat built on each call. Three
 * helper methods flatten a ValePedagio list into comma-separated text.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.util.FormatadorCampo;
import br.inf.portalfiscal.cte.TCTe;
import br.inf.portalfiscal.cte1_04.RodoDocument;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Rodoviario {
	
	/**
	 * Used only to log date parse failures in the conversion setters.
	 */
	private static final Logger LOGGER = Logger.getLogger(Rodoviario.class);
	
	private String rntrc;
	@Deprecated
	private String dPrev;
	@Deprecated
	private String lota;
	@Deprecated
	private Integer lotaCodigo;
	@Deprecated
	private String CIOT;
	@Deprecated
	private String serie;
	@Deprecated
	private String nCtrb;

	/**
	 * Stays null until getOcc or setOcc runs; setOcc(List) keeps the caller's list itself, so
	 * later array conversions add to that same list.
	 */
	private List<Occ> occ;
	@Deprecated
	private String nroRe;
	@Deprecated
	private String vTvale;
	@Deprecated
	private String respPg;
	
	@Deprecated
	private List<Disp> disp;
	@Deprecated
	private List<Veiculo> veic;
	@Deprecated
	private String lacres;
	@Deprecated
	private List<Motorista> motorista;
	
	@Deprecated
	private List<ValePedagio> valesPedagio;

	private String taf;
	private String nroRegEstadual;
	/**
	 * Single vehicle, kept apart from the veic list; no method here links the two.
	 */
	private Veiculo veiculo;
	
	
	
	public String getRntrc() {
		return rntrc;
	}

	public void setRntrc(String rntrc) {
		this.rntrc = rntrc;
	}

	public String getDPrev() {
		return dPrev;
	}

	public void setDPrev(String dPrev) {
		this.dPrev = dPrev;
	}

	public String getLota() {
		return lota;
	}

	public void setLota(String lota) {
		this.lota = lota;
	}

	public Integer getLotaCodigo() {
		return lotaCodigo;
	}

	public void setLotaCodigo(Integer lotaCodigo) {
		this.lotaCodigo = lotaCodigo;
	}

	public void setCIOT(String cIOT) {
		CIOT = cIOT;
	}

	public String getCIOT() {
		return CIOT;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNCtrb() {
		return nCtrb;
	}

	public void setNCtrb(String ctrb) {
		nCtrb = ctrb;
	}

	/**
	 * Never returns null: a missing list is replaced by an empty ArrayList, which the array
	 * setters then fill.
	 */
	public List<Occ> getOcc() {
		if (occ == null)
			occ = new ArrayList<>();
		return occ;
	}

	public void setOcc(List<Occ> occ) {
		this.occ = occ;
	}

	/**
	 * The array must be non-null, and each entry must have an emitter with a UF, or the loop
	 * throws NullPointerException. Serie, cInt and fone are copied only when present, so absent
	 * ones keep Occ's defaults.
	 */
	public void setOcc(TCTe.InfCte.InfCTeNorm.Rodo.Occ[] occ) {

		Occ infOcc;

		// A local formatter is never shared between threads, since SimpleDateFormat keeps mutable
		// parse state.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		for (TCTe.InfCte.InfCTeNorm.Rodo.Occ aux : occ) {
			infOcc = new Occ();

			if (aux.getSerie() != null)
				infOcc.setSerie(aux.getSerie());

			infOcc.setNOcc(aux.getNOcc());
			try {
				infOcc.setDEmi(formatter.parse(aux.getDEmi()));
			} catch (ParseException e) {
				LOGGER.error("Falha ao parsear a Data de Emissao: ", e);
			}
			infOcc.setCnpj(FormatadorCampo.formatarCNPJ(aux.getEmiOcc().getCNPJ()));
			if (aux.getEmiOcc().getCInt() != null)
				infOcc.setClnt(aux.getEmiOcc().getCInt());
			infOcc.setIe(aux.getEmiOcc().getIE());
			infOcc.setUf(aux.getEmiOcc().getUF().toString());
			if (aux.getEmiOcc().getFone() != null)
				infOcc.setFone(aux.getEmiOcc().getFone());

			this.getOcc().add(infOcc);
		}
	}

	/**
	 * Same mapping as setOcc, but reads the RodoDocument binding types.
	 */
	public void setOccToCTe104(RodoDocument.Rodo.Occ[] occ) {

		Occ infOcc;

		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		for (RodoDocument.Rodo.Occ aux : occ) {
			infOcc = new Occ();

			if (aux.getSerie() != null)
				infOcc.setSerie(aux.getSerie());

			infOcc.setNOcc(aux.getNOcc());
			try {
				infOcc.setDEmi(formatter.parse(aux.getDEmi()));
			} catch (ParseException e) {
				LOGGER.error("Falha ao parsear a Data de Emissao: ", e);
			}
			infOcc.setCnpj(FormatadorCampo.formatarCNPJ(aux.getEmiOcc().getCNPJ()));
			if (aux.getEmiOcc().getCInt() != null)
				infOcc.setClnt(aux.getEmiOcc().getCInt());
			infOcc.setIe(aux.getEmiOcc().getIE());
			infOcc.setUf(aux.getEmiOcc().getUF().toString());
			if (aux.getEmiOcc().getFone() != null)
				infOcc.setFone(aux.getEmiOcc().getFone());

			this.getOcc().add(infOcc);
		}
	}

	public String getNroRe() {
		return nroRe;
	}

	public void setNroRe(String nroRe) {
		this.nroRe = nroRe;
	}
	
	
	public String getVTvale() {
		return vTvale;
	}
	public void setVTvale(String tvale) {
		vTvale = tvale;
	}

	public String getRespPg() {
		return respPg;
	}

	public void setRespPg(String respPg) {
		this.respPg = respPg;
	}

	public List<Disp> getDisp() {
		if (disp == null)
			disp = new ArrayList<Disp>();
		return disp;
	}

	public void setDisp(List<Disp> disp) {
		this.disp = disp;
	}

	/**
	 * tpDisp goes through toString into setTpDist, so it must be non-null. nDisp and nCompC are
	 * copied only when present, and a dVig that fails to parse is logged and left unset.
	 */
	public void setDisp(TCTe.InfCte.InfCTeNorm.Rodo.ValePed.Disp[] disp) {

		Disp infDisp;

		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		for (TCTe.InfCte.InfCTeNorm.Rodo.ValePed.Disp aux : disp) {
			infDisp = new Disp();
			infDisp.setTpDist(aux.getTpDisp().toString());
			infDisp.setXEmp(aux.getXEmp());
			try {
				infDisp.setDVig(formatter.parse(aux.getDVig()));
			} catch (ParseException e) {
				LOGGER.error("Falha ao parsear a Data Vigente: ", e);
			}
			if (aux.getNDisp() != null) {
				infDisp.setNDisp(aux.getNDisp());
			}

			if (aux.getNCompC() != null) {
				infDisp.setNCombC(aux.getNCompC());
			}

			this.getDisp().add(infDisp);
		}
	}

	public List<Veiculo> getVeic() {
		if (veic == null)
			veic = new ArrayList<Veiculo>();
		return veic;
	}

	public void setVeic(List<Veiculo> veic) {
		this.veic = veic;
	}

	/**
	 * Every tp* field and UF is an enum converted with toString, so each must be non-null. The
	 * owner block runs only when a Prop element exists.
	 */
	public void setVeic(TCTe.InfCte.InfCTeNorm.Rodo.Veic[] veic) {

		Veiculo auto;

		for (TCTe.InfCte.InfCTeNorm.Rodo.Veic aux : veic) {

			auto = new Veiculo();
			if (aux.getCInt() != null)
				auto.setClnt(aux.getCInt());
			auto.setRenavam(aux.getRENAVAM());
			auto.setPlaca(aux.getPlaca());
			auto.setTara(aux.getTara());
			auto.setCapKG(aux.getCapKG());
			auto.setCapM3(aux.getCapM3());
			auto.setTpProp(aux.getTpProp().toString());
			auto.setTpVeic(aux.getTpVeic().toString());
			auto.setTpRod(aux.getTpRod().toString());
			auto.setTpCar(aux.getTpCar().toString());
			auto.setUf(aux.getUF().toString());

			if (aux.getProp() != null) {
				if (aux.getProp().getCNPJ() != null)
					auto.setPropCpfCnpj(FormatadorCampo.formatarCNPJ(aux
							.getProp().getCNPJ()));
				// When both CNPJ and CPF are present, the CPF, set second, is the value kept.
				if (aux.getProp().getCPF() != null)
					auto.setPropCpfCnpj(FormatadorCampo.formatarCPF(aux
							.getProp().getCPF()));
				auto.setPropRntrc(aux.getProp().getRNTRC());
				auto.setPropXnome(aux.getProp().getXNome());
				if (aux.getProp().getIE() != null)
					auto.setPropIeUf(aux.getProp().getIE());
				// IE and UF write the same target, so when both exist the UF string is what
				// remains.
				if (aux.getProp().getUF() != null)
					auto.setPropIeUf(aux.getProp().getUF().toString());
				auto.setPropTpProp(aux.getProp().getTpProp().toString());
			}
			this.getVeic().add(auto);
		}
	}

	public void setVeicToCTe104(RodoDocument.Rodo.Veic[] veic) {

		Veiculo auto;

		for (RodoDocument.Rodo.Veic aux : veic) {

			auto = new Veiculo();
			if (aux.getCInt() != null)
				auto.setClnt(aux.getCInt());
			auto.setRenavam(aux.getRENAVAM());
			auto.setPlaca(aux.getPlaca());
			auto.setTara(aux.getTara());
			auto.setCapKG(aux.getCapKG());
			auto.setCapM3(aux.getCapM3());
			auto.setTpProp(aux.getTpProp().toString());
			// Code "0" becomes TRAÇÃO and "1" becomes REBOQUE. Any other code leaves tpVeic unset,
			// whereas setVeic stores the raw code.
			if (aux.getTpVeic().toString().compareTo("0") == 0) {
				auto.setTpVeic("TRAÇÃO");
			} else if (aux.getTpVeic().toString().compareTo("1") == 0) {
				auto.setTpVeic("REBOQUE");
			}

			auto.setTpRod(aux.getTpRod().toString());
			auto.setTpCar(aux.getTpCar().toString());
			auto.setUf(aux.getUF().toString());

			if (aux.getProp() != null) {
				// Through else-if, the CNPJ wins here and the CPF is used only when no CNPJ
				// exists.
				if (aux.getProp().getCNPJ() != null)
					auto.setPropCpfCnpj(FormatadorCampo.formatarCNPJ(aux
							.getProp().getCNPJ()));
				else if (aux.getProp().getCPF() != null)
					auto.setPropCpfCnpj(FormatadorCampo.formatarCPF(aux
							.getProp().getCPF()));
				auto.setPropRntrc(aux.getProp().getRNTRC());
				auto.setPropXnome(aux.getProp().getXNome());
				if (aux.getProp().getIE() != null)
					auto.setPropIeUf(aux.getProp().getIE());
				if (aux.getProp().getUF() != null)
					auto.setPropIeUf(aux.getProp().getUF().toString());
				auto.setPropTpProp(aux.getProp().getTpProp().toString());
			}
			this.getVeic().add(auto);
		}
	}

	public String getLacres() {
		return lacres;
	}

	public void setLacres(String lacre) {
		lacres = lacre;
	}

	public List<Motorista> getMotorista() {
		if (motorista == null)
			motorista = new ArrayList<Motorista>();
		return motorista;
	}

	public void setMotorista(List<Motorista> motorista) {
		this.motorista = motorista;
	}

	public List<ValePedagio> getValesPedagio() {
		if (valesPedagio == null)
			valesPedagio = new ArrayList<ValePedagio>();
		return valesPedagio;
	}

	public void setValesPedagio(List<ValePedagio> valesPedagio) {
		this.valesPedagio = valesPedagio;
	}

	/**
	 * CNPJs are stored unformatted; ValePedagio's getters format them when read.
	 */
	public void setValePedagio(RodoDocument.Rodo.ValePed[] valePed) {

		ValePedagio val;

		for (RodoDocument.Rodo.ValePed vale : valePed) {
			val = new ValePedagio();
			val.setCNPJForn(vale.getCNPJForn());
			val.setnCompra(vale.getNCompra());
			if (vale.getCNPJPg() != null)
				val.setCNPJPg(vale.getCNPJPg());

			this.getValesPedagio().add(val);
		}
	}

	public String getTaf() {
		return taf;
	}

	public void setTaf(String taf) {
		this.taf = taf;
	}

	public String getNroRegEstadual() {
		return nroRegEstadual;
	}

	public void setNroRegEstadual(String nroRegEstadual) {
		this.nroRegEstadual = nroRegEstadual;
	}

	public Veiculo getVeiculo() {
		return veiculo;
	}
	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	/**
	 * Returns "" for a null or empty list. Otherwise a separator goes before every entry after the
	 * first, even when getCNPJPg returns null. For example, payers A, null, C give "A, , C".
	 */
	public String getCNPJResponsavelValePed(List<ValePedagio> valePed) {
		if (valePed == null || valePed.size() <= 0) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < valePed.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				if (valePed.get(i).getCNPJPg() != null) {
					sb.append(valePed.get(i).getCNPJPg());
				}
			}

			return sb.toString();
		}
	}

	/**
	 * Joins the purchase numbers in list order, unformatted, with ", " between them.
	 */
	public String getNumComprovanteValePed(List<ValePedagio> valePed) {
		if (valePed == null || valePed.size() <= 0) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < valePed.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(valePed.get(i).getnCompra());
			}

			return sb.toString();
		}
	}

	/**
	 * Each supplier CNPJ comes already formatted from ValePedagio.getCNPJForn.
	 */
	public String getCNPJFornecedorValePed(List<ValePedagio> valePed) {
		if (valePed == null || valePed.size() <= 0) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < valePed.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(valePed.get(i).getCNPJForn());
			}

			return sb.toString();
		}
	}

	/**
	 * The CPF is formatted with FormatadorCampo.formatarCPF before storing, and the name is copied
	 * as is.
	 */
	public void setMotorista(TCTe.InfCte.InfCTeNorm.Rodo.Moto[] motorista) {

		Motorista mot;

		for (TCTe.InfCte.InfCTeNorm.Rodo.Moto aux : motorista) {
			mot = new Motorista();
			mot.setXNome(aux.getXNome());
			mot.setCpf(FormatadorCampo.formatarCPF(aux.getCPF()));

			this.getMotorista().add(mot);
		}
	}

	/**
	 * Same mapping as setMotorista, for RodoDocument driver entries.
	 */
	public void setMotoristaToCTe104(RodoDocument.Rodo.Moto[] motorista) {

		Motorista mot;

		for (RodoDocument.Rodo.Moto aux : motorista) {
			mot = new Motorista();
			mot.setXNome(aux.getXNome());
			mot.setCpf(FormatadorCampo.formatarCPF(aux.getCPF()));
			this.getMotorista().add(mot);
		}
	}

}
