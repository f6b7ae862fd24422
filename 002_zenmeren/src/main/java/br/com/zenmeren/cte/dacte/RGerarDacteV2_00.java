/*
 * Turns a parsed CT-e 2.00 document (a TCTe XMLBeans tree) into an RDacteBean that feeds the DACTE
 * report, by plugging the hooks newBean, getCnpj, getNomeParametroSubRelatorio and preencherBean
 * into RGerarDame. preencherBean is the single entry point: it stores the protocol data, then
 * calls section fillers one after another (identification, complement, each party, service value,
 * taxes, QR code, and finally the normal, cancellation or complementary block). The fillers share
 * no state except the bean. They read fields in turn and format CNPJ, CPF, CEP and access keys.
 * They also turn numeric schema codes into Portuguese labels and parse decimals with
 * Double.parseDouble. The modal block is re-parsed from its raw XML text through DacteUtil2_00,
 * and a failure there is logged rather than thrown.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.cte.util.DacteUtil2_00;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.nfe.util.XmlBeanUtilCte;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Texto;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.cte2_00.AereoDocument;
import br.inf.portalfiscal.cte2_00.RodoDocument;
import br.inf.portalfiscal.cte2_00.TCTe;
import br.inf.portalfiscal.cte2_00.TEndeEmi;
import br.inf.portalfiscal.cte2_00.TEndereco;
import br.inf.portalfiscal.cte2_00.TImp;

import java.io.File;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlException;

/**
 * Only the TCTe type from the cte2_00 package is handled, so a bean filled here reflects the 2.00
 * layout field by field.
 */
public class RGerarDacteV2_00 extends RGerarDame<TCTe, RDacteBean> {

	private static final Logger LOGGER = Logger.getLogger(RGerarDacteV2_00.class);

	/**
	 * Passes the main report file, the subreport file and the default logo straight to the
	 * RGerarDame constructor.
	 */
	public RGerarDacteV2_00(File dacte, File subdacte, File logoPadrao) {
		super(dacte, subdacte, logoPadrao);
	}

	/**
	 * Alternative construction from a ConfigDame, also handed unchanged to the base class.
	 */
	public RGerarDacteV2_00(ConfigDame config) {
		super(config);
	}

	@Override
	protected RDacteBean newBean() {
		return new RDacteBean();
	}

	/**
	 * The emitter's CNPJ is always used; unlike the other parties, there is no CPF fallback here.
	 */
	@Override
	protected UCpfCnpj getCnpj(final TCTe cte) {
		return new UCpfCnpj(cte.getInfCte().getEmit().getCNPJ());
	}

	/**
	 * Returns the report parameter name under which the subreport path is passed.
	 */
	@Override
	protected String getNomeParametroSubRelatorio() {
		return "caminhoSubrelatorioDACTE";
	}

	/**
	 * Converts an XMLBeans string enum to its integer code by parsing its text, so the enum text
	 * "1" becomes 1. A null enum yields null instead of failing. Text that is not a plain integer
	 * throws NumberFormatException.
	 */
	private static Integer intValue(StringEnumAbstractBase enumValue) {
		if (enumValue == null) {
			return null;
		}
		return Integer.parseInt(enumValue.toString());
	}

	@Override
	protected void preencherBean(final RDacteBean bean, final TCTe cte, final Long nProt, final Date dhProt, final String custom, final String mensagemFisco) {
		LOGGER.debug("Preenchendo bean do DACTE - 2.00");

		bean.setXmlCustomizado(custom);
		bean.setNProt(nProt);
		bean.setDhProt(dhProt);
		// Chave, serie, status, dataEmissao
		this.preencherIdentificacao(bean, cte);
		// Informações Complementares de interesse do Contribuinte
		this.preencherComplemento(bean, cte);
		// Dados Emitente
		this.preencherEmitente(bean, cte);
		// Dados Remetente
		this.preencherRemetente(bean, cte);
		// Dados Expedidor
		this.preencherExpedidor(bean, cte);
		// Dados Destinatário
		this.preencherDestinatario(bean, cte);
		// Dados Recebedor
		this.preencherRecebedor(bean, cte);
		// VPrest e lista com componentes
		this.preencherVPrest(bean, cte);
		// Dados dos impostos e SN
		this.preencherImpostos(bean, cte);
		preencherQRCode(bean, cte);
		// InfCteNorm
		if (cte.getInfCte().getInfCTeNorm() != null)
			preencherInfCteNorm(bean, cte.getInfCte().getInfCTeNorm());
		else if (cte.getInfCte().getInfCteAnu() != null) {
			// For a cancellation-type CT-e, only the referenced key (formatted for display) and
			// its emission date are copied.
			bean.setInfChCte(FormatadorCampo.formatarChaveAcesso(cte.getInfCte().getInfCteAnu().getChCte().toString()));
			bean.setInfDEmi(XmlBeanUtilCte.converteDhStringForDate(cte.getInfCte().getInfCteAnu().getDEmi().toString()));
		}
		else if (cte.getInfCte().getInfCteComp() != null) {
			preencherInfCTeComp(bean, cte);
		}
	}

	private void preencherQRCode(final RDacteBean bean, final TCTe cte) {
		// The QR code content is the access key exactly as preencherIdentificacao stored it on the
		// bean. That is the display form split with Texto.formatarEmBlocos, not the raw digits
		// used for the barcode.
		bean.setQrCode(bean.getChaveAcesso());
	}

	private void preencherInfCTeComp(final RDacteBean bean, final TCTe cte) {
		// A blank key leaves the originating-document list unset. A non-blank key that ChaveAcesso
		// rejects is not caught here, unlike the NF-e loop in preencherInfCteNorm.
		final String chaveStr = cte.getInfCte().getInfCteComp().getChave();
		if (StringUtils.isNotBlank(chaveStr)) {
			// Model, emitter CNPJ, number and series are all taken from the key itself rather than
			// from separate XML fields.
			final ChaveAcesso chave = new ChaveAcesso(chaveStr);
			final List<DocumentoOriginario> docs = new ArrayList<>();
			final DocumentoOriginario doc = new DocumentoOriginario();
			doc.setChaveAcesso(chaveStr);
			doc.setModelo(chave.getModelo().getDescricao());
			doc.setCpfCnpjEmitente(chave.getCnpjEmitente());
			doc.setNumero(String.valueOf(chave.getNumrDocFiscal()));
			doc.setSerie(String.valueOf(chave.getSerie()));
			docs.add(doc);
			bean.setDocumentosOriginarios(docs);
		}
	}

	private void preencherIdentificacao(final RDacteBean bean, final TCTe cte) {

		// chave de acesso
		final String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(cte);
		bean.setChaveAcesso(Texto.formatarEmBlocos(chaveAcesso, 4, " "));
		bean.setCodigoBarras(chaveAcesso);
		bean.setCodigoBarrasImagem(DameUtil.geraCodigoBarras(chaveAcesso));

		// Atributos
		final TCTe.InfCte.Ide ide = cte.getInfCte().getIde();
		// cUF, serie, nCT, cMunEnv and the other numeric codes are parsed with Long.parseLong, so
		// a missing or non-numeric value throws here.
		bean.setCUF(Long.parseLong(ide.getCUF().toString()));
		bean.setCfop(ide.getCFOP());
		bean.setNaturezaOperacao(ide.getNatOp());

		if (ide.getForPag() != null) {
			// Codes 0, 1 and 2 get the labels PAGO, A PAGAR and OUTROS. Any other code keeps only
			// the numeric value and leaves the label unset.
			bean.setFormPagCodigo(intValue(ide.getForPag()));
			if (ide.getForPag().toString().equals("0")) {
				bean.setFormPag("PAGO");
			} else if (ide.getForPag().toString().equals("1")) {
				bean.setFormPag("A PAGAR");
			} else if (ide.getForPag().toString().equals("2")) {
				bean.setFormPag("OUTROS");
			}
		}

		bean.setModelo(ide.getMod().toString());
		bean.setSerie(Long.parseLong(ide.getSerie()));
		bean.setNumeroCTe(Long.parseLong(ide.getNCT().toString()));
		bean.setDataEmissao(XmlBeanUtilCte.converteDhStringForDate(ide.getDhEmi()));
		bean.setTipoImp(ide.getTpImp().toString());
		bean.setTpEmis(ide.getTpEmis().toString());
		// This check comes after setTpEmis, so the emission type is already on the bean when the
		// additional contingency barcode is decided.
		if (bean.isContingenciaCodigoAdicional()) {
			final String codigoBarrasAdicional = this.montarCodigoBarrasAdicional(cte);
			bean.setCodigoBarrasAdicional(codigoBarrasAdicional);
			bean.setCodigoBarrasAdicionalImagem(DameUtil.geraCodigoBarras(codigoBarrasAdicional));
		}
		bean.setDigitoVerificador(Integer.parseInt(ide.getCDV()));
		// The contingency flag is looked up from the stored tpEmis string through TIPO_EMISSAO for
		// the CT-e model, and is true only for types that print ahead of authorisation.
		bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTpEmis(), MODELO_ME.CTE).isContingenciaImpressaoPrevia());
		// True only when the environment code equals the HOMOLOGACAO value. The integer from
		// intValue is unboxed for the comparison, so tpAmb must be present.
		bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == intValue(cte.getInfCte().getIde().getTpAmb()).intValue());
		// Outros
		bean.setTpAmb(intValue(ide.getTpAmb()));
		bean.setTpCTe(intValue(ide.getTpCTe()));
		bean.setProcEmi(Integer.parseInt(ide.getProcEmi().toString()));
		bean.setVerProc(ide.getVerProc());
		if (ide.getRefCTE() != null) {
			bean.setRefCTE(ide.getRefCTE());
		}
		bean.setCMunEmi(Long.parseLong(ide.getCMunEnv()));
		bean.setXMunEmi(ide.getXMunEnv());
		bean.setUfEmi(ide.getUFEnv().toString());
		// Modal codes are compared as two-digit text: "01" road, "02" air, "03" water, "04" rail,
		// "05" pipeline. Any other code leaves the modal label unset.
		if (ide.getModal().toString().compareTo("01") == 0) {
			bean.setModal("RODOVIÁRIO");
		} else if (ide.getModal().toString().compareTo("02") == 0) {
			bean.setModal("AÉREO");
		} else if (ide.getModal().toString().compareTo("03") == 0) {
			bean.setModal("AQUAVIÁRIO");
		} else if (ide.getModal().toString().compareTo("04") == 0) {
			bean.setModal("FERROVIÁRIO");
		} else if (ide.getModal().toString().compareTo("05") == 0) {
			bean.setModal("DUTOVIÁRIO");
		}
		// Unlike the modal, an unknown service type still gets a visible placeholder label, so the
		// field never stays empty.
		if (ide.getTpServ().toString().compareTo("0") == 0) {
			bean.setTpServ("NORMAL");
		} else if (ide.getTpServ().toString().compareTo("1") == 0) {
			bean.setTpServ("SUBCONTRATAÇÃO");
		} else if (ide.getTpServ().toString().compareTo("2") == 0) {
			bean.setTpServ("REDESPACHO");
		} else if (ide.getTpServ().toString().compareTo("3") == 0) {
			bean.setTpServ("REDESPACHO INTERMEDIÁRIO");
		} else if (ide.getTpServ().toString().compareTo("4") == 0) {
			bean.setTpServ("SERVIÇO VINCULADO A MULTIMODAL");
		} else {
			bean.setTpServ("tpServ não mapeado");
		}
		// cMunIni
		bean.setCMunIni(Long.parseLong(ide.getCMunIni()));
		bean.setXMunIni(ide.getXMunIni());
		// UFIni
		bean.setUfIni(ide.getUFIni().toString());
		// cMunFim
		bean.setCMunFim(Long.parseLong(ide.getCMunFim()));
		bean.setXMunFim(ide.getXMunFim());
		// UFFim
		bean.setUfFim(ide.getUFFim().toString());
		// retira is required here; the free-text detail that follows is optional.
		bean.setRetira(Integer.parseInt(ide.getRetira().toString()));

		if (ide.getXDetRetira() != null) {
			bean.setRetiraDet(ide.getXDetRetira());
		}
		// Tomador:
		this.preencherTomadorDeServico(bean, cte);

		// The contingency date and the justification are copied only together, and only when
		// dhCont is present.
		if (ide.getDhCont() != null) {
			bean.setDhContingencia(XmlBeanUtilCte.converteDhStringForDate(ide.getDhCont()));
			bean.setJustificativaContigencia(ide.getXJust());
		}
	}

	/**
	 * Copies the party that pays for the service into the single set of toma4 fields. That way the
	 * report shows one block whatever the source: toma03 points at one of the parties already in
	 * the document, while toma4 carries its own data.
	 */
	private void preencherTomadorDeServico(final RDacteBean bean, final TCTe cte) {

		final TCTe.InfCte infCte = cte.getInfCte();
		final TCTe.InfCte.Ide ide = infCte.getIde();
		// Tomador
		if (ide.getToma03() != null) {
			// Codes 0 to 3 select the sender, shipper, receiver or recipient. The matching party
			// element is dereferenced without a null check, so the referenced party must exist in
			// the document.
			bean.setTomaCodigo(intValue(ide.getToma03().getToma()));

			if (ide.getToma03().getToma().toString().equals("0")) {
				bean.setToma("REMETENTE");
				final TCTe.InfCte.Rem rem = infCte.getRem();
				if (rem.getCNPJ() != null) {
					// CNPJ wins over CPF when both are present. When neither is present, the
					// document field stays unset.
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(rem.getCNPJ()));
				} else if (rem.getCPF() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(rem.getCPF()));
				}

				if (rem.getIE() != null) {
					bean.setToma4IE(rem.getIE());
				}
				bean.setToma4Xnome(rem.getXNome());

				// Only the sender branch copies a trade name; the shipper, receiver and recipient
				// branches never set toma4Xfant.
				if (rem.getXFant() != null) {
					bean.setToma4Xfant(rem.getXFant());
				}
				if (rem.getFone() != null) {
					bean.setToma4Fone(rem.getFone());
				}

				final TEndereco end = rem.getEnderReme();
				this.preencherEnderecoTomador(bean, end);
			}
			else if (ide.getToma03().getToma().toString().equals("1")) {
				bean.setToma("EXPEDIDOR");
				final TCTe.InfCte.Exped exped = infCte.getExped();
				if (exped.getCNPJ() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(exped.getCNPJ()));
				} else if (exped.getCPF() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(exped.getCPF()));
				}

				if (exped.getIE() != null) {
					bean.setToma4IE(exped.getIE());
				}
				bean.setToma4Xnome(exped.getXNome());

				if (exped.getFone() != null) {
					bean.setToma4Fone(exped.getFone());
				}

				final TEndereco end = exped.getEnderExped();
				this.preencherEnderecoTomador(bean, end);
			}
			else if (ide.getToma03().getToma().toString().equals("2")) {
				bean.setToma("RECEBEDOR");
				final TCTe.InfCte.Receb receb = infCte.getReceb();
				if (receb.getCNPJ() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(receb.getCNPJ()));
				} else if (receb.getCPF() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(receb.getCPF()));
				}

				if (receb.getIE() != null) {
					bean.setToma4IE(receb.getIE());
				}
				bean.setToma4Xnome(receb.getXNome());

				if (receb.getFone() != null) {
					bean.setToma4Fone(receb.getFone());
				}

				final TEndereco end = receb.getEnderReceb();
				this.preencherEnderecoTomador(bean, end);
			}
			else if (ide.getToma03().getToma().toString().equals("3")) {
				bean.setToma("DESTINATÁRIO");
				final TCTe.InfCte.Dest dest = infCte.getDest();
				if (dest.getCNPJ() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
				} else if (dest.getCPF() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(dest.getCPF()));
				}

				if (dest.getIE() != null) {
					bean.setToma4IE(dest.getIE());
				}
				bean.setToma4Xnome(dest.getXNome());

				if (dest.getFone() != null) {
					bean.setToma4Fone(dest.getFone());
				}

				final TEndereco end = dest.getEnderDest();
				this.preencherEnderecoTomador(bean, end);
			}

		} else if (ide.getToma4() != null) {
			bean.setTomaCodigo(intValue(ide.getToma4().getToma()));

			// Any code other than 4 keeps the numeric code but leaves the label unset. The
			// remaining toma4 fields are copied regardless.
			if (ide.getToma4().getToma().toString().equals("4")) {
				bean.setToma("OUTROS");
			}
			if (ide.getToma4().getCNPJ() != null) {
				bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(ide.getToma4().getCNPJ()));
			} else if (ide.getToma4().getCPF() != null) {
				bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(ide.getToma4().getCPF()));
			}

			if (ide.getToma4().getIE() != null) {
				bean.setToma4IE(ide.getToma4().getIE());
			}
			bean.setToma4Xnome(ide.getToma4().getXNome());

			if (ide.getToma4().getXFant() != null) {
				bean.setToma4Xfant(ide.getToma4().getXFant());
			}
			if (ide.getToma4().getFone() != null) {
				bean.setToma4Fone(ide.getToma4().getFone());
			}

			final TEndereco end = ide.getToma4().getEnderToma();
			this.preencherEnderecoTomador(bean, end);
		}
	}

	/**
	 * Shared by every tomador branch. The street, number, complement and district are combined
	 * into one line by DameUtil.montarEndereco, and the district is also kept separately.
	 */
	private void preencherEnderecoTomador(final RDacteBean bean, final TEndereco endereco) {
		bean.setToma4Endereco(DameUtil.montarEndereco(endereco.getXLgr(), endereco.getNro(), endereco.getXCpl(), endereco.getXBairro()));

		bean.setToma4BairroDistrito(endereco.getXBairro());
		// The municipality code is required and parsed as a long. CEP, country code and country
		// name are optional and copied only when present.
		bean.setToma4CMunicipio(Long.parseLong(endereco.getCMun()));
		bean.setToma4XMunicipio(endereco.getXMun());

		if (endereco.getCEP() != null) {
			bean.setToma4Cep(FormatadorCampo.formatarCEP(endereco.getCEP()));
		}

		bean.setToma4UF(endereco.getUF().toString());

		if (endereco.getCPais() != null) {
			bean.setToma4CPais(endereco.getCPais());
		}
		if (endereco.getXPais() != null) {
			bean.setToma4XPais(endereco.getXPais());
		}

	}

	/**
	 * Everything here is optional. Nothing is written unless compl exists, and each field is
	 * copied only when present.
	 */
	private void preencherComplemento(final RDacteBean bean, final TCTe cte) {
		if (cte.getInfCte().getCompl() != null) {
			final TCTe.InfCte.Compl compl = cte.getInfCte().getCompl();
			if (compl.getXCaracAd() != null) {
				bean.setCaracAd(compl.getXCaracAd());
			}

			if (compl.getXCaracSer() != null) {
				bean.setCaracSer(compl.getXCaracSer());
			}

			if (compl.getXEmi() != null) {
				bean.setXFuncEmissor(compl.getXEmi());
			}

			if (compl.getFluxo() != null) {
				final TCTe.InfCte.Compl.Fluxo fluxo = compl.getFluxo();
				if (fluxo.getXOrig() != null) {
					bean.setOrig(fluxo.getXOrig());
				}

				// XMLBeans array getters return an empty array when there are no elements, so the
				// length test is enough to skip an absent pass list.
				if (fluxo.getPassArray().length > 0) {
					bean.setXPass(this.preencherPass(fluxo.getPassArray()));
				}

				if (fluxo.getXDest() != null) {
					bean.setXDest(fluxo.getXDest());
				}

				if (fluxo.getXRota() != null) {
					bean.setXRota(fluxo.getXRota());
				}
			}

			if (compl.getEntrega() != null) {
				final TCTe.InfCte.Compl.Entrega entrega = compl.getEntrega();
				// The date-schedule choices are exclusive and checked in order: no date (period
				// type only), a fixed date, or a start/end period.
				if (entrega.getSemData() != null) {
					bean.setTpPer(entrega.getSemData().getTpPer().toString());
				} else if (entrega.getComData() != null) {
					bean.setTpPer(entrega.getComData().getTpPer().toString());
					final Date date = XmlBeanUtilCte.converteDhStringForDate(entrega.getComData().getDProg());
					bean.setDProg(date);
				} else if (entrega.getNoPeriodo() != null) {
					bean.setTpPer(entrega.getNoPeriodo().getTpPer().toString());
					final Date dateIni = XmlBeanUtilCte.converteDhStringForDate(entrega.getNoPeriodo().getDIni());
					bean.setDIni(dateIni);
					final Date dataFim = XmlBeanUtilCte.converteDhStringForDate(entrega.getNoPeriodo().getDFim());
					bean.setDFim(dataFim);
				}
				// The time-schedule choices follow the same pattern. Time.valueOf expects hh:mm:ss
				// and throws IllegalArgumentException on any other layout.
				if (entrega.getSemHora() != null) {
					bean.setTpHor(entrega.getSemHora().getTpHor().toString());
				} else if (entrega.getComHora() != null) {
					bean.setTpHor(entrega.getComHora().getTpHor().toString());
					bean.setHProg(Time.valueOf(entrega.getComHora().getHProg()));
				} else if (entrega.getNoInter() != null) {
					bean.setTpHor(entrega.getNoInter().getTpHor().toString());
					bean.setHIni(Time.valueOf(entrega.getNoInter().getHIni()));
					bean.setHFim(Time.valueOf(entrega.getNoInter().getHFim()));
				}
			}

			if (compl.getOrigCalc() != null) {
				bean.setOrigCalc(compl.getOrigCalc());
			}

			if (compl.getDestCalc() != null) {
				bean.setDestCalc(compl.getDestCalc());
			}

			if (compl.getXObs() != null) {
				bean.setXObs(compl.getXObs());
			}

			// Observations for the tax authority are read whether or not there are contributor
			// observations. In the map, entries are keyed by xCampo, so a repeated field name
			// keeps its last text. The joined text keeps every entry.
			if (compl.getObsContArray().length > 0) {
				final TCTe.InfCte.Compl.ObsCont[] obsArray = compl.getObsContArray();
				// The joined text is built from the full array, so it keeps duplicate field names
				// that the map below collapses.
				bean.setObsCont(this.preencherObsCont(obsArray));
				if (obsArray != null && obsArray.length > 0) {
					final HashMap<String, String> mapObs = new HashMap<String, String>();

					for (final TCTe.InfCte.Compl.ObsCont obsCont : obsArray) {
						mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
					}
					bean.setMapObsCont(mapObs);
				}

			}
			if (compl.getObsFiscoArray().length > 0) {
				// Tax authority observations are joined one per line, just like contributor
				// observations, but no map is built for them.
				bean.setObsFisco(this.preencherObsFisco(compl.getObsFiscoArray()));
			}
		}
	}

	/**
	 * The emitter block is mandatory: CNPJ, IE, name and municipality code are read without null
	 * checks, and only the trade name, CEP and phone are optional.
	 */
	private void preencherEmitente(final RDacteBean bean, final TCTe cte) {
		// Dados Emitente
		final TCTe.InfCte.Emit emit = cte.getInfCte().getEmit();
		bean.setEmiCNPJ(FormatadorCampo.formatarCNPJ(emit.getCNPJ()));
		bean.setEmiIE(emit.getIE());

		bean.setEmiRazaoSocial(emit.getXNome());

		if (emit.getXFant() != null) {
			bean.setEmiXFant(emit.getXFant());
		}

		final TEndeEmi enderEmi = emit.getEnderEmit();
		bean.setEmiEndereco(DameUtil.montarEndereco(enderEmi.getXLgr(), enderEmi.getNro(), enderEmi.getXCpl(), enderEmi.getXBairro()));
		// The complement is stored both inside the combined address line and on its own, even when
		// it is null.
		bean.setEmiComplemento(enderEmi.getXCpl());
		bean.setEmiBairro(enderEmi.getXBairro());

		bean.setEmiCMun(Long.parseLong(enderEmi.getCMun()));
		bean.setEmiXMun(enderEmi.getXMun());

		if (enderEmi.getCEP() != null) {
			bean.setEmiCep(FormatadorCampo.formatarCEP(enderEmi.getCEP()));
		}

		bean.setEmiUf(enderEmi.getUF().toString());

		if (enderEmi.getFone() != null) {
			bean.setEmiFone(enderEmi.getFone());
		}
	}

	/**
	 * The sender is optional. When present and without a CNPJ, the CPF branch is taken without
	 * checking that a CPF exists.
	 */
	private void preencherRemetente(final RDacteBean bean, final TCTe cte) {
		if (cte.getInfCte().getRem() != null) {
			final TCTe.InfCte.Rem rem = cte.getInfCte().getRem();
			if (rem.getCNPJ() != null) {
				bean.setRemCnpjcpf(FormatadorCampo.formatarCNPJ(rem.getCNPJ()));
				new UCpfCnpj(rem.getCNPJ());
			} else {
				bean.setRemCnpjcpf(FormatadorCampo.formatarCPF(rem.getCPF()));
				new UCpfCnpj(rem.getCPF());
			}

			bean.setRemIE(rem.getIE());
			bean.setRemRazaoSocial(rem.getXNome());

			if (rem.getXFant() != null) {
				bean.setRemXFant(rem.getXFant());
			}

			if (rem.getFone() != null) {
				bean.setRemFone(rem.getFone());
			}

			final TEndereco enderRem = rem.getEnderReme();
			bean.setRemEndereco(DameUtil.montarEndereco(enderRem.getXLgr(), enderRem.getNro(), enderRem.getXCpl(), enderRem.getXBairro()));
			// Unlike the emitter, the separate complement field is written only when the
			// complement is present.
			if (enderRem.getXCpl() != null) {
				bean.setRemComplemento(enderRem.getXCpl());
			}

			bean.setRemBairro(enderRem.getXBairro());
			bean.setRemCMun(Long.parseLong(enderRem.getCMun()));
			bean.setRemXMun(enderRem.getXMun());

			if (enderRem.getCEP() != null) {
				bean.setRemCep(FormatadorCampo.formatarCEP(enderRem.getCEP()));
			}

			bean.setRemUf(enderRem.getUF().toString());

			if (enderRem.getCPais() != null) {
				bean.setRemCPais(enderRem.getCPais());
			}
			if (enderRem.getXPais() != null) {
				bean.setRemXPais(enderRem.getXPais());
			}

			// The e-mail is copied only when present, whereas the shipper, receiver and recipient
			// fillers copy it even when it is null.
			if (rem.getEmail() != null) {
				bean.setRemEmail(rem.getEmail());
			}
		}
	}

	/**
	 * Same layout as the sender block, with the ex prefix. There is no trade name, and the
	 * document stays unset when neither CNPJ nor CPF is given.
	 */
	private void preencherExpedidor(final RDacteBean bean, final TCTe cte) {
		if (cte.getInfCte().getExped() != null) {
			final TCTe.InfCte.Exped exped = cte.getInfCte().getExped();
			if (exped.getCNPJ() != null) {
				bean.setExCnpjcpf(FormatadorCampo.formatarCNPJ(exped.getCNPJ()));
			} else if (exped.getCPF() != null) {
				bean.setExCnpjcpf(FormatadorCampo.formatarCPF(exped.getCPF()));
			}
			bean.setExInscricaoEstadual(exped.getIE());

			bean.setExRazaoSocial(exped.getXNome());

			if (exped.getFone() != null) {
				bean.setExFone(exped.getFone());
			}

			final TEndereco enderExped = exped.getEnderExped();
			bean.setExEndereco(DameUtil.montarEndereco(enderExped.getXLgr(), enderExped.getNro(), enderExped.getXCpl(), enderExped.getXBairro()));
			if (enderExped.getXCpl() != null) {
				bean.setExComplemento(enderExped.getXCpl());
			}

			bean.setExXBairro(enderExped.getXBairro());
			bean.setExCMun(Long.parseLong(enderExped.getCMun()));
			bean.setExXMun(enderExped.getXMun());

			if (enderExped.getCEP() != null) {
				bean.setExCep(FormatadorCampo.formatarCEP(enderExped.getCEP()));
			}

			bean.setExUf(enderExped.getUF().toString());

			if (enderExped.getCPais() != null) {
				bean.setExCPais(enderExped.getCPais());
			}
			if (enderExped.getXPais() != null) {
				bean.setExXPais(enderExped.getXPais());
			}

			bean.setExEmail(exped.getEmail());
		}
	}

	/**
	 * Receiver block: unlike the other parties, no phone is copied, and IE and e-mail are set even
	 * when null.
	 */
	private void preencherRecebedor(final RDacteBean bean, final TCTe cte) {
		if (cte.getInfCte().getReceb() != null) {
			final TCTe.InfCte.Receb receb = cte.getInfCte().getReceb();
			if (receb.getCNPJ() != null) {
				bean.setRecCnpjcpf(FormatadorCampo.formatarCNPJ(receb.getCNPJ()));
			} else if (receb.getCPF() != null) {
				bean.setRecCnpjcpf(FormatadorCampo.formatarCPF(receb.getCPF()));
			}
			bean.setRecInscricaoEstadual(receb.getIE());

			bean.setRecRazaoSocial(receb.getXNome());

			final TEndereco enderReceb = receb.getEnderReceb();
			bean.setRecEndereco(DameUtil.montarEndereco(enderReceb.getXLgr(), enderReceb.getNro(), enderReceb.getXCpl(), enderReceb.getXBairro()));
			if (enderReceb.getXCpl() != null) {
				bean.setRecxComplemento(enderReceb.getXCpl());
			}

			bean.setRecXBairro(enderReceb.getXBairro());
			bean.setRecCMun(Long.parseLong(enderReceb.getCMun()));
			bean.setRecXMun(enderReceb.getXMun());
			if (enderReceb.getCEP() != null) {
				bean.setRecCep(FormatadorCampo.formatarCEP(enderReceb.getCEP()));
			}

			bean.setRecUf(enderReceb.getUF().toString());

			if (enderReceb.getCPais() != null) {
				bean.setRecCPais(enderReceb.getCPais());
			}
			if (enderReceb.getXPais() != null) {
				bean.setRecXPais(enderReceb.getXPais());
			}

			bean.setRecEmail(receb.getEmail());
		}
	}

	/**
	 * Recipient block: IE and phone are copied only when present, and the e-mail is set
	 * unconditionally.
	 */
	private void preencherDestinatario(final RDacteBean bean, final TCTe cte) {
		if (cte.getInfCte().getDest() != null) {
			final TCTe.InfCte.Dest dest = cte.getInfCte().getDest();
			if (dest.getCNPJ() != null) {
				bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
			} else if (dest.getCPF() != null) {
				bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
			}

			if (dest.getIE() != null) {
				bean.setDesInscricaoEstadual(dest.getIE());
			}

			bean.setDesRazaoSocial(dest.getXNome());

			if (dest.getFone() != null) {
				bean.setDesFone(dest.getFone());
			}
			// Válida somente para zona franca
			if (dest.getISUF() != null) {
				bean.setDesISUF(dest.getISUF());
			}

			final TEndereco enderDest = dest.getEnderDest();
			bean.setDesEndereco(DameUtil.montarEndereco(enderDest.getXLgr(), enderDest.getNro(), enderDest.getXCpl(), enderDest.getXBairro()));
			if (enderDest.getXCpl() != null) {
				bean.setDesXCompl(enderDest.getXCpl());
			}

			bean.setDesBairroDistrito(enderDest.getXBairro());
			bean.setDesCMun(Long.parseLong(enderDest.getCMun()));
			bean.setDesXMunicipio(enderDest.getXMun());

			if (enderDest.getCEP() != null) {
				bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
			}

			bean.setDesUf(enderDest.getUF().toString());

			if (enderDest.getCPais() != null) {
				bean.setDesCPais(enderDest.getCPais());

			}
			if (enderDest.getXPais() != null) {
				bean.setDesXPais(enderDest.getXPais());
			}

			bean.setDesEmail(dest.getEmail());
		}
	}

	/**
	 * The total service value and the amount receivable are required decimals. Double.parseDouble
	 * reads the schema's dot-decimal text, so "1500.00" becomes 1500.0.
	 */
	private void preencherVPrest(final RDacteBean bean, final TCTe cte) {

		final TCTe.InfCte.VPrest vPrest = cte.getInfCte().getVPrest();

		bean.setVTPrest(Double.parseDouble(vPrest.getVTPrest()));

		bean.setVRec(Double.parseDouble(vPrest.getVRec()));
		// Comp, como é um array, tem de ser para cada um, colocar um valor para
		// ser exibido
		if (vPrest.getCompArray() != null && vPrest.getCompArray().length > 0) {
			final TCTe.InfCte.VPrest.Comp[] comps = vPrest.getCompArray();
			// The same component array feeds two outputs: a list of display strings and a list of
			// Componente objects with name and numeric value.
			bean.setComp(this.preencherComponente(comps));
			bean.setComponentes(this.preencherComponenteObj(comps));
		}
	}

	private void preencherImpostos(final RDacteBean bean, final TCTe cte) {
		// Only the first ICMS group found is used, checked in the order 00, 20, 45, 60, 90,
		// OutraUF, SN. Each group fills the common base, value and rate fields with its own
		// meaning.
		final TCTe.InfCte.Imp imp = cte.getInfCte().getImp();

		if (imp.getICMS().getICMS00() != null) {
			final TImp.ICMS00 icms00 = imp.getICMS().getICMS00();
			bean.setCst(icms00.getCST().toString() + " - tributação normal ICMS");
			bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
		}
		else if (imp.getICMS().getICMS20() != null) {
			final TImp.ICMS20 cst20 = imp.getICMS().getICMS20();
			bean.setCst(cst20.getCST().toString() + " - tributação com BC reduzida do ICMS");
			bean.setPRedBC(Double.parseDouble(cst20.getPRedBC()));
			bean.setBaseCalculoICMS(Double.parseDouble(cst20.getVBC()));
			bean.setValorICMS(Double.parseDouble(cst20.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(cst20.getPICMS()));
		}
		else if (imp.getICMS().getICMS45() != null) {
			final TImp.ICMS45 icms45 = imp.getICMS().getICMS45();
			String cstDesc = "";
			// CST 40, 41 and 51 get a description, so 41 becomes "41 - ICMS não tributada". Any
			// other code is shown as the bare number.
			switch (intValue(icms45.getCST())) {
			case 40:
				cstDesc = " - ICMS isenção";
				break;
			case 41:
				cstDesc = " - ICMS não tributada";
				break;
			case 51:
				cstDesc = " - ICMS diferido";
				break;
			}
			bean.setCst(icms45.getCST().toString() + cstDesc);
		}
		else if (imp.getICMS().getICMS60() != null) {
			final TImp.ICMS60 icms60 = imp.getICMS().getICMS60();
			bean.setCst(icms60.getCST().toString() + " - recolhimento do ICMS por ST");
			// For CST 60, the withheld substitution-tax base, value and rate are stored in the
			// same bean fields that the normal ICMS groups use.
			bean.setBaseCalculoICMS(Double.parseDouble(icms60.getVBCSTRet()));
			bean.setValorICMS(Double.parseDouble(icms60.getVICMSSTRet()));
			bean.setAliquotaICMS(Double.parseDouble(icms60.getPICMSSTRet()));
			if (icms60.getVCred() != null) {
				bean.setVCred(Double.parseDouble(icms60.getVCred()));
			}
		}
		else if (imp.getICMS().getICMS90() != null) {
			final TImp.ICMS90 icms90 = imp.getICMS().getICMS90();
			bean.setCst(icms90.getCST().toString() + " - ICMS Outros");
			// The reduction percentage and the presumed credit are optional here, while base,
			// value and rate are required.
			if (icms90.getPRedBC() != null) {
				bean.setPRedBC(Double.parseDouble(icms90.getPRedBC()));
			}
			bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
			if (icms90.getVCred() != null) {
				bean.setVCred(Double.parseDouble(icms90.getVCred()));
			}
		}
		else if (imp.getICMS().getICMSOutraUF() != null) {
			final TImp.ICMSOutraUF icmsOutraUF = imp.getICMS().getICMSOutraUF();
			bean.setCst(icmsOutraUF.getCST().toString() + " - ICMS devido é Outra UF de início da prestação");
			// The base, value and rate owed to the other state reuse the common ICMS fields, and
			// the optional reduction reuses pRedBC.
			bean.setBaseCalculoICMS(Double.parseDouble(icmsOutraUF.getVBCOutraUF()));
			bean.setValorICMS(Double.parseDouble(icmsOutraUF.getVICMSOutraUF()));
			bean.setAliquotaICMS(Double.parseDouble(icmsOutraUF.getPICMSOutraUF()));
			if (icmsOutraUF.getPRedBCOutraUF() != null) {
				bean.setPRedBC(Double.parseDouble(icmsOutraUF.getPRedBCOutraUF()));
			}
		}
		else if (imp.getICMS().getICMSSN() != null) {
			final TImp.ICMSSN icmsSN = imp.getICMS().getICMSSN();
			// Simples Nacional only sets the indicator code. Base, value and rate stay unset.
			bean.setSimplesNacional(intValue(icmsSN.getIndSN()));
		}

		// The total tax value and the tax authority note are copied after the group, whichever
		// group matched.
		if (imp.getVTotTrib() != null) {
			bean.setVTotTrib(Double.parseDouble(imp.getVTotTrib()));
		}

		if (imp.getInfAdFisco() != null) {
			bean.setInfoAdFisco(imp.getInfAdFisco());
		}
	}

	/**
	 * Static and protected, so it can be called without an instance. It fills cargo, insurance,
	 * originating documents, the modal, billing and substitution, in that order.
	 */
	protected static void preencherInfCteNorm(final RDacteBean bean, final TCTe.InfCte.InfCTeNorm infNorm) {

		final TCTe.InfCte.InfCTeNorm.InfCarga infCarga = infNorm.getInfCarga();
		// valor da carga
		if (infNorm.getInfCarga().getVCarga() != null) {
			bean.setInfCteNormVMerc(Double.parseDouble(infCarga.getVCarga()));
		}

		// Outras
		bean.setInfCteNormProdPred(infCarga.getProPred());
		if (infCarga.getXOutCat() != null) {
			bean.setInfCteNormXOutCat(infCarga.getXOutCat());
		}

		// infQ
		if (infCarga.getInfQArray() != null) {
			// The quantity array is handed to the bean twice, once as a list and once for a map
			// built from it.
			bean.setInfCteNormInfQ(infCarga.getInfQArray());
		}

		if (infCarga.getInfQArray() != null) {
			bean.setInfCTeNormInfQMap(infCarga.getInfQArray());
		}

		if (infNorm.getSegArray() != null) {
			bean.setInfCteNormSeguroToCTe200(infNorm.getSegArray());
		}

		// Doc Originários
		final List<DocumentoOriginario> docs = new ArrayList<DocumentoOriginario>();
		bean.setDocumentosOriginarios(docs);

		if (infNorm.getInfDoc() != null) {
			// NF
			final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF[] arrInfNF = infNorm.getInfDoc().getInfNFArray();
			if (arrInfNF != null) {
				// The detailed NF list and the summary entries come from the same array. Summary
				// entries for paper notes carry no key, only number, series and the label NF.
				bean.setInfNF(preencherInfNF(infNorm.getInfDoc().getInfNFArray()));

				for (final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF infNF : arrInfNF) {
					final DocumentoOriginario doc = new DocumentoOriginario();
					doc.setEletronico(false);
					doc.setNumero(infNF.getNDoc());
					doc.setSerie(infNF.getSerie());
					doc.setModelo("NF");
					docs.add(doc);
				}
			}

			// NFe
			final TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe[] arrInfNFe = infNorm.getInfDoc().getInfNFeArray();
			if (arrInfNFe != null) {
				bean.setInfNFe(preencherInfNFe(infNorm.getInfDoc().getInfNFeArray()));

				for (final TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe infNFe : arrInfNFe) {
					final DocumentoOriginario doc = new DocumentoOriginario();
					doc.setEletronico(true);
					
					final String strchave = infNFe.getChave();
					ChaveAcesso chave;
					
					// se a chave não for válida, não pode ser exibida no relatório...
					try {
						// An NF-e key that ChaveAcesso rejects is logged and left out of the
						// summary list. The detailed list built by preencherInfNFe above still
						// contains it.
						chave = new ChaveAcesso(strchave);
					} catch (RuntimeException e) {
						LOGGER.error("NFe referenciada nao sera exibida no DACTE: "+e.getMessage());
						continue;
					}
					
					doc.setChaveAcesso(strchave);
					doc.setModelo(MODELO_ME.NFE.getDescricao());
					// Number and series are read from the parsed key, not from separate XML
					// fields.
					doc.setNumero(chave.getNumrDocFiscal() + "");
					doc.setSerie(chave.getSerie() + "");

					docs.add(doc);
				}
			}

			// Outros
			final TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros[] infOutrosArray = infNorm.getInfDoc().getInfOutrosArray();
			if (infOutrosArray != null) {
				// Other documents have no series, so "-" is always shown. The number also falls
				// back to "-", and the model column shows the free description, which may be null.
				for (int i = 0; i < infOutrosArray.length; i++) {
					final DocumentoOriginario doc = new DocumentoOriginario();
					doc.setEletronico(false);
					doc.setCpfCnpjEmitente(null);

					if (infOutrosArray[i].getNDoc() != null) {
						doc.setNumero(infOutrosArray[i].getNDoc());
					} else {
						doc.setNumero("-");
					}

					doc.setSerie("-");
					doc.setModelo(infOutrosArray[i].getDescOutros());
					docs.add(doc);
				}

				bean.setInfOutros(preencherInfOutros(infOutrosArray));
			}
		}

		// Only the emitters of previous documents are copied to the bean; the summary list passed
		// in is left unchanged.
		addDocAnt(infNorm, docs, bean);

		// A modal XML that cannot be parsed is logged, and billing and substitution are still
		// filled afterwards.
		try {
			preencherInfCteNormModal(bean, infNorm);
		} catch (final XmlException e) {
			LOGGER.error("Falha ao preencher os dados do Modal da tag infCteNorm: ", e);
		}
		preencherInfCteNormCobranca(bean, infNorm);
		preencherInfCteNormSubstituicao(bean, infNorm);

	}

	/**
	 * Copies the previous-document emitter array only when docAnt exists.
	 */
	private static void addDocAnt(final TCTe.InfCte.InfCTeNorm infNorm, final List<DocumentoOriginario> docs, final RDacteBean bean) {
		if (infNorm.getDocAnt() != null && infNorm.getDocAnt().getEmiDocAntArray() != null) {
			bean.setInfCteNormEmitAntToCTe200(infNorm.getDocAnt().getEmiDocAntArray());
		}
	}

	/**
	 * Builds an InfCteNormCobranca only when cobr exists. The invoice and each duplicate copy just
	 * the fields present, so absent values keep whatever defaults those objects have.
	 */
	private static void preencherInfCteNormCobranca(final RDacteBean bean, final TCTe.InfCte.InfCTeNorm infNorm) {
		if (infNorm.getCobr() != null) {

			final InfCteNormCobranca infCteNormCobr = new InfCteNormCobranca();

			final TCTe.InfCte.InfCTeNorm.Cobr cobr = infNorm.getCobr();

			if (cobr.getFat() != null) {
				final TCTe.InfCte.InfCTeNorm.Cobr.Fat fat = cobr.getFat();
				final InfCteNormCobranca.Fatura fatura = infCteNormCobr.newFatura();
				
				if (fat.getNFat() != null) fatura.setnFat(fat.getNFat());
				if (fat.getVOrig() != null) fatura.setvOrig(Double.parseDouble(fat.getVOrig()));
				if (fat.getVDesc() != null) fatura.setvDesc(Double.parseDouble(fat.getVDesc()));
				if (fat.getVLiq() != null) fatura.setvLiq(Double.parseDouble(fat.getVLiq()));
				
				infCteNormCobr.setFatura(fatura);
			}

			if (cobr.getDupArray() != null && cobr.getDupArray().length > 0) {
				final TCTe.InfCte.InfCTeNorm.Cobr.Dup[] dups = cobr.getDupArray();
				final List<InfCteNormCobranca.Duplicata> dupList = new ArrayList<InfCteNormCobranca.Duplicata>();

				for (final TCTe.InfCte.InfCTeNorm.Cobr.Dup dup : dups) {
					final InfCteNormCobranca.Duplicata duplicata = infCteNormCobr.newDuplicata();
					
					if (dup.getNDup() != null) duplicata.setnDup(dup.getNDup());
					// The due date is a plain date, so it goes through converterDataStringForDate
					// rather than the date-time converter used elsewhere.
					if (dup.getDVenc() != null) duplicata.setdVenc(XmlBeanUtilCte.converterDataStringForDate(dup.getDVenc()));
					if (dup.getVDup() != null) duplicata.setvDup(Double.parseDouble(dup.getVDup()));
					
					dupList.add(duplicata);
				}

				// Duplicates keep their document order, and an empty duplicate array leaves the
				// list unset.
				infCteNormCobr.setDups(dupList);
			}

			bean.setInfCteNormCobr(infCteNormCobr);
		}
	}

	/**
	 * The modal content is an open XML node. Its text is serialised and re-parsed into a typed
	 * document, and the type is chosen by a substring test: "rodo>" is checked before "aereo>".
	 * Any other modal is only logged, so its bean fields stay empty.
	 */
	protected static void preencherInfCteNormModal(final RDacteBean bean, final TCTe.InfCte.InfCTeNorm infNorm) throws XmlException {
		final String modalNode = infNorm.getInfModal().xmlText();
		final DacteUtil2_00 d = new DacteUtil2_00();

		if (modalNode.contains("rodo>")) {
			RodoDocument rodo = null;
			rodo = d.getRodoDocumentFromModalNode(modalNode);

			final Rodoviario rodoviario = new Rodoviario();
			rodoviario.setCIOT(rodo.getRodo().getCIOT());
			// The expected date is parsed as yyyy-MM-dd and reformatted as dd/MM/yyyy for display.
			rodoviario.setDPrev(Data.formatar(Data.toDate(rodo.getRodo().getDPrev(), "yyyy-MM-dd"), "dd/MM/yyyy"));
			// A cargo-lot code of 0 is shown as Não and any other value as Sim. The numeric code
			// is also kept.
			rodoviario.setLota(rodo.getRodo().getLota().toString().equals("0") ? "Não" : "Sim");
			rodoviario.setLotaCodigo(Integer.parseInt(rodo.getRodo().getLota().toString()));
			rodoviario.setRntrc(rodo.getRodo().getRNTRC());

			if (rodo.getRodo().getMotoArray() != null && rodo.getRodo().getMotoArray().length > 0) {
				rodoviario.setMotorista(preencherMotorista(rodo));
			}

			if (rodo.getRodo().getVeicArray() != null && rodo.getRodo().getVeicArray().length > 0) {
				rodoviario.setVeic(preencherVeiculo(rodo));
			}

			final List<ValePedagio> valesPedagio = new ArrayList<ValePedagio>();
			// Toll vouchers are always collected into a list, which is empty when there are none,
			// so the bean never receives null for them.
			for (final RodoDocument.Rodo.ValePed valePed : rodo.getRodo().getValePedArray()) {
				final ValePedagio pedagio = new ValePedagio();
				pedagio.setCNPJForn(valePed.getCNPJForn());

				if (valePed.getNCompra() != null) {
					pedagio.setnCompra(valePed.getNCompra());
				}
				pedagio.setCNPJPg(valePed.getCNPJPg());

				valesPedagio.add(pedagio);
			}
			rodoviario.setValesPedagio(valesPedagio);

			bean.setInfCteNormRodo(rodoviario);
		}

		else if (modalNode.contains("aereo>")) {
			final AereoDocument.Aereo aereo = d.getAereoDocumentFromModalNode(modalNode).getAereo();
			final Aereoviario aereoviario = preencherInfCteModalAereo(aereo);

			bean.setInfCteNormAereo(aereoviario);
		}

		else {
			LOGGER.error("Nenhum modal reconhecido:\n" + modalNode);
		}
	}

	/**
	 * Optional text fields are copied only when not blank, so empty strings are treated like
	 * absent ones. The expected date, tariff and cargo nature are required.
	 */
	private static Aereoviario preencherInfCteModalAereo(final AereoDocument.Aereo aereo) {

		final Aereoviario aereoviario = new Aereoviario();
		if (StringUtils.isNotBlank(aereo.getNMinu())) {
			aereoviario.setNMinu(aereo.getNMinu());
		}
		if (StringUtils.isNotBlank(aereo.getNOCA())) {
			aereoviario.setNOCA(aereo.getNOCA());
		}
		aereoviario.setDPrev(Data.formatar(Data.toDate(aereo.getDPrevAereo(), "yyyy-MM-dd"), "dd/MM/yyyy"));

		if (StringUtils.isNotBlank(aereo.getXLAgEmi())) {
			aereoviario.setXLagEmi(aereo.getXLAgEmi());
		}

		if (StringUtils.isNotBlank(aereo.getIdT())) {
			aereoviario.setIdT(aereo.getIdT());
		}

		final AereoDocument.Aereo.Tarifa tarifa = aereo.getTarifa();
		aereoviario.setTarifaCL(tarifa.getCL());

		if (StringUtils.isNotBlank(tarifa.getCTar())) {
			aereoviario.setTarifaCTAR(tarifa.getCTar());
		}

		aereoviario.setTarifaVtar(tarifa.getVTar());

		final AereoDocument.Aereo.NatCarga natCarga = aereo.getNatCarga();
		if (StringUtils.isNotBlank(natCarga.getXDime())) {
			aereoviario.setXDime(natCarga.getXDime());
		}

		if (natCarga.getCInfManuArray() != null && natCarga.getCInfManuArray().length > 0) {
			final List<Integer> listInfManu = new ArrayList<Integer>();

			for (final AereoDocument.Aereo.NatCarga.CInfManu.Enum cInfManu : natCarga.getCInfManuArray()) {
				// Each handling code is stored as an integer parsed from the enum text.
				listInfManu.add(Integer.parseInt(cInfManu.toString()));
			}

			aereoviario.setcInfoManuseio(listInfManu);
		}

		if (natCarga.getCIMPArray() != null && natCarga.getCIMPArray().length > 0) {
			aereoviario.setCargaEspecialIMP(Arrays.asList(natCarga.getCIMPArray()));
		}

		return aereoviario;
	}

	/**
	 * One Motorista per driver element, with CPF and name only, in document order.
	 */
	private static List<Motorista> preencherMotorista(final RodoDocument rodo) {
		final List<Motorista> listaMotorista = new ArrayList<Motorista>();
		for (final RodoDocument.Rodo.Moto moto : rodo.getRodo().getMotoArray()) {
			final Motorista motorista = new Motorista();
			motorista.setCpf(moto.getCPF());
			motorista.setXNome(moto.getXNome());

			listaMotorista.add(motorista);
		}

		return listaMotorista;
	}

	/**
	 * One Veiculo per vehicle element. When an owner is given, its CNPJ wins over its CPF.
	 */
	private static List<Veiculo> preencherVeiculo(final RodoDocument rodo) {
		final List<Veiculo> listaVeiculo = new ArrayList<Veiculo>();

		for (final RodoDocument.Rodo.Veic veic : rodo.getRodo().getVeicArray()) {
			final Veiculo veiculo = new Veiculo();
			veiculo.setCapKG(veic.getCapKG());
			veiculo.setCapM3(veic.getCapM3());
			veiculo.setClnt(veic.getCInt());
			veiculo.setPlaca(veic.getPlaca());

			if (veic.getProp() != null) {
				veiculo.setPropCpfCnpj(
						veic.getProp().getCNPJ() != null
						? veic.getProp().getCNPJ()
								: veic.getProp().getCPF()
						);
				// The combined IE/UF field holds the owner's state when present and its IE only
				// otherwise.
				if (veic.getProp().getUF() != null) {
					veiculo.setPropIeUf(veic.getProp().getUF().toString());
				} else if (veic.getProp().getIE() != null) {
					veiculo.setPropIeUf(veic.getProp().getIE().toString());
				}

				veiculo.setPropRntrc(veic.getProp().getRNTRC());
				if (veic.getProp().getTpProp() != null) {
					veiculo.setPropTpProp(veic.getProp().getTpProp().toString());
				}
				veiculo.setPropXnome(veic.getProp().getXNome());
			}

			veiculo.setRenavam(veic.getRENAVAM());
			veiculo.setTara(veic.getTara());
			veiculo.setTpCar(veic.getTpCar() != null ? veic.getTpCar().toString() : null);
			veiculo.setTpProp(veic.getTpProp() != null ? veic.getTpProp().toString() : null);
			veiculo.setTpRod(veic.getTpRod() != null ? veic.getTpRod().toString() : null);

			// Vehicle type 0 is shown as TRAÇÃO and 1 as REBOQUE. Any other code leaves the field
			// unset.
			if (veic.getTpVeic().toString().compareTo("0") == 0) {
				veiculo.setTpVeic("TRAÇÃO");
			} else if (veic.getTpVeic().toString().compareTo("1") == 0) {
				veiculo.setTpVeic("REBOQUE");
			}
			veiculo.setUf(veic.getUF() != null ? veic.getUF().toString() : null);

			listaVeiculo.add(veiculo);
		}

		return listaVeiculo;
	}

	/**
	 * Fills the substitution block only when infCteSub exists. The replaced CT-e key is always
	 * formatted.
	 */
	private static void preencherInfCteNormSubstituicao(final RDacteBean bean, final TCTe.InfCte.InfCTeNorm infNorm) {

		if (infNorm.getInfCteSub() != null) {
			final TCTe.InfCte.InfCTeNorm.InfCteSub info = infNorm.getInfCteSub();
			bean.setSubsChCte(FormatadorCampo.formatarChaveAcesso(info.getChCte().toString()));
			if (info.getTomaICMS() != null) {
				final TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS tomaICMS = info.getTomaICMS();
				// The ICMS taker's reference is taken from the first one present, in the order
				// CT-e key, NF-e key, paper NF. Only the paper NF carries CNPJ, model, series,
				// number, value and date.
				if (tomaICMS.getRefCte() != null) {
					bean.setSubsRefCte(FormatadorCampo.formatarChaveAcesso(tomaICMS.getRefCte().toString()));
				} else if (tomaICMS.getRefNFe() != null) {
					bean.setSubsRefNfe(FormatadorCampo.formatarChaveAcesso(tomaICMS.getRefNFe().toString()));
				} else if (tomaICMS.getRefNF() != null) {
					bean.setSubsCnpj(FormatadorCampo.formatarCNPJ(tomaICMS.getRefNF().getCNPJ()));
					bean.setSubsMod(tomaICMS.getRefNF().getMod().toString());
					bean.setSubsSerie(tomaICMS.getRefNF().getSerie());
					if (tomaICMS.getRefNF().getSubserie() != null) {
						bean.setSubsSubSerie(tomaICMS.getRefNF().getSubserie());
					}

					bean.setSubsNro(tomaICMS.getRefNF().getNro());
					bean.setSubsValor(Double.parseDouble(tomaICMS.getRefNF().getValor()));
					bean.setSubsDEmi(XmlBeanUtilCte.converteDhStringForDate(tomaICMS.getRefNF().getDEmi()));

				}
			}
			// Não ICMS
			else {
				info.getTomaNaoICMS();
			}
		}
	}

	/**
	 * The model, series, number, issue date, CFOP and the six monetary values are required. A
	 * missing value makes the parse throw and stops the whole fill.
	 */
	private static List<InformacoesNF> preencherInfNF(final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF[] infNFArray) {
		List<InformacoesNF> lista = new ArrayList<InformacoesNF>();

		for (final TCTe.InfCte.InfCTeNorm.InfDoc.InfNF inf : infNFArray) {
			final InformacoesNF info = new InformacoesNF();
			if (inf.getNRoma() != null) {
				info.setNRoma(inf.getNRoma());
			}
			if (inf.getNPed() != null) {
				info.setNPed(inf.getNPed());
			}
			info.setModelo(inf.getMod().toString());
			info.setSerie(inf.getSerie());
			info.setNDoc(inf.getNDoc());
			info.setDEmi(Data.toDate(inf.getDEmi(), "yyyy-MM-dd"));
			info.setVBC(Double.parseDouble(inf.getVBC()));
			info.setVICMS(Double.parseDouble(inf.getVICMS()));
			info.setVBCST(Double.parseDouble(inf.getVBCST()));
			info.setVST(Double.parseDouble(inf.getVST()));
			info.setVProd(Double.parseDouble(inf.getVProd()));
			info.setVNF(Double.parseDouble(inf.getVNF()));
			info.setNCFOP(inf.getNCFOP());
			if (inf.getNPeso() != null) {
				info.setNPeso(Double.parseDouble(inf.getNPeso()));
			}
			if (inf.getPIN() != null) {
				info.setPin(inf.getPIN());
			}
			lista.add(info);

		}
		return lista;
	}

	/**
	 * Copies every NF-e key unchecked, together with the optional PIN. Invalid keys are therefore
	 * still listed here.
	 */
	private static List<InformacoesNFe> preencherInfNFe(final TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe[] infNFes) {
		List<InformacoesNFe> lista = new ArrayList<InformacoesNFe>();
		for (final TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe inf : infNFes) {
			final InformacoesNFe info = new InformacoesNFe();
			info.setChaveAcesso(inf.getChave());
			if (inf.getPIN() != null) {
				info.setPin(inf.getPIN());
			}
			lista.add(info);
		}
		return lista;
	}

	/**
	 * tpDoc and the issue date (yyyy-MM-dd) are required; the description, number and document
	 * value are optional.
	 */
	private static List<InformacoesOutros> preencherInfOutros(final TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros[] infOutrosArray) {
		List<InformacoesOutros> lista = new ArrayList<InformacoesOutros>();
		for (final TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros inf : infOutrosArray) {
			final InformacoesOutros info = new InformacoesOutros();
			info.setTpDoc(inf.getTpDoc().toString());
			if (inf.getDescOutros() != null) {
				info.setDescOutros(inf.getDescOutros().toString());
			}
			if (inf.getNDoc() != null) {
				info.setNDoc(inf.getNDoc());
			}
			info.setDEmi(Data.toDate(inf.getDEmi(), "yyyy-MM-dd"));

			if (inf.getVDocFisc() != null) {
				info.setVDocDisc(Double.parseDouble(inf.getVDocFisc()));
			}

			lista.add(info);
		}
		return lista;
	}

	private List<String> preencherPass(final TCTe.InfCte.Compl.Fluxo.Pass[] pass) {
		final List<String> listaPass = new ArrayList<String>();

		for (final TCTe.InfCte.Compl.Fluxo.Pass aux : pass) {
			listaPass.add(aux.getXPass());
		}

		return listaPass;
	}

	/**
	 * Monta, para cada componente, o texto "nome / valor".
	 */
	private List<String> preencherComponente(final TCTe.InfCte.VPrest.Comp[] comp) {
		final List<String> lista = new ArrayList<String>();
		for (final TCTe.InfCte.VPrest.Comp aux : comp) {
			final StringBuilder sb = new StringBuilder();
			sb.append(aux.getXNome());
			sb.append(" / ");
			sb.append(Double.parseDouble(aux.getVComp()));
			lista.add(sb.toString());
		}

		return lista;
	}

	/**
	 * Holds the same data as preencherComponente but keeps the value numeric, so the report can
	 * format it itself.
	 */
	private List<Componente> preencherComponenteObj(final TCTe.InfCte.VPrest.Comp[] comp) {
		final List<Componente> componentes = new ArrayList<Componente>();

		for (final TCTe.InfCte.VPrest.Comp aux : comp) {
			final Componente componente = new Componente();
			componente.setNome(aux.getXNome());
			componente.setValor(Double.parseDouble(aux.getVComp()));
			componentes.add(componente);
		}

		return componentes;
	}

	/**
	 * Each text is followed by a newline, including the last. An empty array gives an empty
	 * string.
	 */
	private String preencherObsCont(final TCTe.InfCte.Compl.ObsCont[] obs) {
		final StringBuilder sb = new StringBuilder();
		for (final TCTe.InfCte.Compl.ObsCont aux : obs) {
			sb.append(aux.getXTexto());
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Same joining rule as preencherObsCont, applied to the tax authority observations.
	 */
	private String preencherObsFisco(final TCTe.InfCte.Compl.ObsFisco[] obsFisco) {
		final StringBuilder sb = new StringBuilder();
		for (final TCTe.InfCte.Compl.ObsFisco aux : obsFisco) {
			sb.append(aux.getXTexto());
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Never returns null: it gives the first insurance entry, or a new Seguro when the list is
	 * empty or its first element is null. The list itself must not be null.
	 */
	public static Seguro obtemSeguro(final List<Seguro> lista) {

		if (!lista.isEmpty()) {
			final Seguro seg = lista.get(0);
			if (seg != null) {
				return seg;
			}
		}

		return new Seguro();
	}

	/**
	 * The additional contingency barcode text is produced by a
	 * GeradorCodigoBarrasAdicionalCTeV2_00 created through FactoryUtil.
	 */
	private String montarCodigoBarrasAdicional(final TCTe cte) {
		return FactoryUtil.getFactory().create(GeradorCodigoBarrasAdicionalCTeV2_00.class).gerarCodigoDeBarrasAdicional(cte);
	}

	/**
	 * Always false, so this generator opts out of the newer Jasper path that RGerarDame offers.
	 */
	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}

}
