/*
 * Turns a parsed CT-e document (TCTe) into an RDacteBean whose fields hold display-ready text,
 * numbers and dates for the DACTE report. It plugs into RGerarDame by overriding its hooks:
 * newBean supplies an empty bean, preencherBean fills it, and getCnpj and
 * getNomeParametroSubRelatorio give the issuer CNPJ and a sub-report parameter name. preencherBean
 * walks the document section by section: identification, complement, issuer, sender, shipper,
 * addressee, receiver, service values, taxes and the normal, complementary or cancellation block.
 * Repeated elements go to static helpers that each return a list or joined string. Coded values
 * become labels through if/else chains, and numeric text is parsed with Long, Integer or Double,
 * so malformed numbers surface as NumberFormatException; the class adds no state besides its
 * static logger.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.RGerarDame;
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
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.cte.TCST;
import br.inf.portalfiscal.cte.TCTe;
import br.inf.portalfiscal.cte.TEndReEnt;
import br.inf.portalfiscal.cte.TEndeEmi;
import br.inf.portalfiscal.cte.TEndereco;

import java.io.File;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * The type arguments bind the generic base generator to the CT-e XMLBeans type as input and
 * RDacteBean as the bean it fills.
 */
public class RGerarDacte extends RGerarDame<TCTe, RDacteBean> {

    /**
     * Used for the debug line when filling starts, for the error when a referenced NF-e key cannot
     * be parsed, and for date-parse failures in the helpers.
     */
    private static final Logger LOGGER = Logger.getLogger(RGerarDacte.class);

    /**
     * Hands the three files unchanged to the base constructor; how they are used is decided there.
     */
    public RGerarDacte(File dacte, File subdacte, File logoPadrao) {
        super(dacte, subdacte, logoPadrao);
    }

    /**
     * Alternative construction path that takes the whole configuration object and defers to the
     * base class.
     */
    public RGerarDacte(ConfigDame config) {
        super(config);
    }

    @Override
    protected RDacteBean newBean() {
        // Returns a fresh bean, so each fill starts from RDacteBean's own defaults; any field
        // preencherBean does not set keeps that default.
        return new RDacteBean();
    }

    @Override
    protected UCpfCnpj getCnpj(TCTe xmlBean) {
        // The issuer is identified by the CNPJ under infCte/emit only; no CPF fallback is tried
        // here.
        return new UCpfCnpj(xmlBean.getInfCte().getEmit().getCNPJ());
    }

    @Override
    protected String getNomeParametroSubRelatorio() {
        // Fixed parameter name returned to the base class for the DACTE sub-report path.
        return "caminhoSubrelatorioDACTE";
    }
    
    /**
     * Converts an XMLBeans string enum to a number by parsing its text, e.g. an enum whose text is
     * "2" yields 2; a null enum gives null instead of throwing, and non-numeric text throws
     * NumberFormatException.
     */
    private static Integer intValue(StringEnumAbstractBase enumValue) {
        if (enumValue == null) {
            return null;
        }
        return Integer.parseInt(enumValue.toString());
    }

    @Override
    protected void preencherBean(RDacteBean bean, TCTe cte, Long nProt, Date dhProt, String custom, String mensagemFisco) {
        RGerarDacte.LOGGER.debug("Preenchendo bean do DACTE");
        bean.setXmlCustomizado(custom);

        bean.setNProt(nProt);
        bean.setDhProt(dhProt);
        // The access key is built from the document fields; the raw key feeds the barcode and a
        // formatted copy is shown as text.
        String chaveAcesso = br.com.zenmeren.nfe.util.ChaveAcessoUtil.montarChaveAcesso(cte);

        // PARTE 1
        TCTe.InfCte.Ide ide = cte.getInfCte().getIde();
        
        // tpEmis must be stored before the next line, which reads it back through the bean getter
        // to look up the emission type for the CT-e model.
        bean.setTpEmis(ide.getTpEmis().toString());
        bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTpEmis(), MODELO_ME.CTE).isContingenciaImpressaoPrevia());
        // tpAmb is parsed to int and compared with the HOMOLOGACAO constant's value; any other
        // environment code gives false.
        bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(cte.getInfCte().getIde().getTpAmb().toString()));
        bean.setChaveAcesso(FormatadorCampo.formatarChaveAcesso(chaveAcesso));
        bean.setCodigoBarras(chaveAcesso);
        // cUF is parsed as a long from the enum text, e.g. "35" becomes 35L.
        bean.setCUF(Long.parseLong(ide.getCUF().toString()));
        bean.setTipoCTe(ide.getTpCTe().toString());

        // FIXME Implementar enum TCTe.InfCte.Ide.TpServ
        if (ide.getTpServ().toString().compareTo("0") == 0) {
            bean.setTpServ("Normal");
        } else if (ide.getTpServ().toString().compareTo("1") == 0) {
            bean.setTpServ("SubContratação");
        } else if (ide.getTpServ().toString().compareTo("2") == 0) {
            bean.setTpServ("Redespacho");
        } else if (ide.getTpServ().toString().compareTo("3") == 0) {
            bean.setTpServ("Redespacho Intermediário");
        }

        // The payer is either one of the listed parties (toma03, codes "0" to "3" mapped to role
        // names) or a third party (toma4) whose identification and address are copied in full;
        // with neither present no payer fields are set.
        if (ide.getToma03() != null) {
            if (ide.getToma03().getToma().toString().equals("0")) {
                bean.setToma("Remetente");
            } else if (ide.getToma03().getToma().toString().equals("1")) {
                bean.setToma("Expedidor");
            } else if (ide.getToma03().getToma().toString().equals("2")) {
                bean.setToma("Recebedor");
            } else if (ide.getToma03().getToma().toString().equals("3")) {
                bean.setToma("Destinatário");
            }
        } else if (ide.getToma4() != null) {
            // Only code "4" is labelled; the remaining toma4 fields are filled whatever the code.
            if (ide.getToma4().getToma().toString().equals("4")) {
                bean.setToma("Outros");
            }
            // CNPJ and CPF are checked one after the other, so if both were present the CPF,
            // written last, is the one kept.
            if(ide.getToma4().getCNPJ() != null) {
                bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(ide.getToma4().getCNPJ()));
            }
            if(ide.getToma4().getCPF() != null) {
                bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(ide.getToma4().getCPF()));
            }
            if(ide.getToma4().getIE() != null) {
                bean.setToma4IE(ide.getToma4().getIE());
            }
            bean.setToma4Xnome(ide.getToma4().getXNome());
            
            if(ide.getToma4().getXFant() != null) {
                bean.setToma4Xfant(ide.getToma4().getXFant());
            }
            
            if(ide.getToma4().getFone() != null) {
                bean.setToma4Fone(ide.getToma4().getFone());
            }
 
            // The address is read without a null check, so a toma4 element is expected to carry
            // enderToma.
            TEndereco end = ide.getToma4().getEnderToma();
            
            // DameUtil.montarEndereco combines street, number, complement and district into the
            // single address line; the district is also kept in its own field below.
            bean.setToma4Endereco(DameUtil.montarEndereco(end.getXLgr(), end.getNro(), end.getXCpl(), end.getXBairro()));
            bean.setToma4BairroDistrito(end.getXBairro());
            // The municipality code is parsed to a long, e.g. "1234567" becomes 1234567L.
            bean.setToma4CMunicipio(Long.parseLong(end.getCMun()));
            bean.setToma4XMunicipio(end.getXMun());
            
            if(end.getCEP() != null) {
                bean.setToma4Cep(FormatadorCampo.formatarCEP(end.getCEP()));
            }
            
            bean.setToma4UF(end.getUF().toString());
            
            if(end.getCPais() != null) {
                bean.setToma4CPais(end.getCPais());
            }
            if(end.getXPais() != null) {
                bean.setToma4XPais(end.getXPais());
            }
        }

        // Payment form codes "0", "1" and "2" map to Pago, A pagar and Outros; another code leaves
        // formPag unset.
        if (ide.getForPag().toString().equals("0")) {
            bean.setFormPag("Pago");
        } else if (ide.getForPag().toString().equals("1")) {
            bean.setFormPag("A pagar");
        } else if (ide.getForPag().toString().equals("2")) {
            bean.setFormPag("Outros");
        }

        // Transport mode codes are two-character strings compared exactly, so "01" matches
        // Rodoviário while "1" would match nothing and leave modal unset.
        if (ide.getModal().toString().compareTo("01") == 0) {
            bean.setModal("Rodoviário");
        } else if (ide.getModal().toString().compareTo("02") == 0) {
            bean.setModal("Aéreo");
        } else if (ide.getModal().toString().compareTo("03") == 0) {
            bean.setModal("Aquaviário");
        } else if (ide.getModal().toString().compareTo("04") == 0) {
            bean.setModal("Ferroviário");
        } else if (ide.getModal().toString().compareTo("05") == 0) {
            bean.setModal("Dutoviário");
        }

        bean.setModelo(ide.getMod().toString());
        // Series and CT-e number arrive as text and are parsed to long, e.g. series "001" becomes
        // 1.
        bean.setSerie(Long.parseLong(ide.getSerie()));
        bean.setNumeroCTe(Long.parseLong(ide.getNCT().toString()));
        // The emission date-time text is converted by XmlBeanUtilCte into a java.util.Date.
        bean.setDataEmissao(XmlBeanUtilCte.converteDhStringForDate(ide.getDhEmi()));
        bean.setNaturezaOperacao(ide.getNatOp());
        bean.setCfop(ide.getCFOP());
        bean.setUfEmit(ide.getUFEmi() != null ? ide.getUFEmi().toString() : null);
        bean.setCMunIni(Long.parseLong(ide.getCMunIni()));
        bean.setXMunIni(ide.getXMunIni());
        bean.setUfIni(ide.getUFIni() != null ? ide.getUFIni().toString() : null);
        bean.setCMunFim(Long.parseLong(ide.getCMunFim()));
        bean.setXMunFim(ide.getXMunFim());
        bean.setUfFim(ide.getUFFim() != null ? ide.getUFFim().toString() : null);
        // tpImp is optional; its absence gives a null print type.
        bean.setTipoImp(ide.getTpImp() != null ? ide.getTpImp().toString() : null);
        bean.setDigitoVerificador(Integer.parseInt(ide.getCDV()));
        // tpAmb and tpCTe pass through intValue, so an absent enum becomes null rather than an
        // exception, whereas procEmi below is parsed directly.
        bean.setTpAmb(intValue(ide.getTpAmb()));
        bean.setTpCTe(intValue(ide.getTpCTe()));
        bean.setProcEmi(Integer.parseInt(ide.getProcEmi().toString()));
        bean.setVerProc(ide.getVerProc());
        if (ide.getRefCTE() != null) {
            bean.setRefCTE(ide.getRefCTE());
        }
        bean.setCMunEmi(Long.parseLong(ide.getCMunEmi()));
        bean.setXMunEmi(ide.getXMunEmi());
        bean.setUfEmi(ide.getUFEmi().toString());
        // retira is optional; when missing the bean gets a null Integer, e.g. text "0" gives 0.
        bean.setRetira(ide.getRetira() != null ? Integer.parseInt(ide.getRetira().toString()) : null);
        if (ide.getXDetRetira() != null) {
            bean.setRetiraDet(ide.getXDetRetira());
        }

        // PARTE 2
        if (cte.getInfCte().getCompl() != null) {
            TCTe.InfCte.Compl compl = cte.getInfCte().getCompl();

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
                TCTe.InfCte.Compl.Fluxo fluxo = compl.getFluxo();
                if (fluxo.getXOrig() != null) {
                    bean.setOrig(fluxo.getXOrig());
                }
                // Intermediate passage points are collected in document order by preencherPass.
                if (fluxo.getPassArray().length > 0) {
                    bean.setXPass(preencherPass(fluxo.getPassArray()));
                }
                if (fluxo.getXDest() != null) {
                    bean.setXDest(fluxo.getXDest());
                }
                if (fluxo.getXRota() != null) {
                    bean.setXRota(fluxo.getXRota());
                }
            }

            // Scheduled delivery has one date choice (semData, comData or noPeriodo, checked in
            // that order) and one time choice (semHora, comHora or noInter); only the first
            // present of each is read.
            if (compl.getEntrega() != null) {
                TCTe.InfCte.Compl.Entrega entrega = compl.getEntrega();
                if (entrega.getSemData() != null) {
                    bean.setTpPer(entrega.getSemData().getTpPer().toString());

                } else if (entrega.getComData() != null) {
                    bean.setTpPer(entrega.getComData().getTpPer().toString());
                    // The scheduled date text goes through the same converter used for the
                    // emission date.
                    Date date = XmlBeanUtilCte.converteDhStringForDate(entrega.getComData().getDProg());
                    bean.setDProg(date);
                } else if (entrega.getNoPeriodo() != null) {
                    bean.setTpPer(entrega.getNoPeriodo().getTpPer().toString());
                    Date dateIni = XmlBeanUtilCte.converteDhStringForDate(entrega.getNoPeriodo().getDIni());
                    bean.setDIni(dateIni);
                    Date dataFim = XmlBeanUtilCte.converteDhStringForDate(entrega.getNoPeriodo().getDFim());
                    bean.setDFim(dataFim);
                }

                if (entrega.getSemHora() != null) {
                    bean.setTpHor(entrega.getSemHora().getTpHor().toString());
                } else if (entrega.getComHora() != null) {
                    bean.setTpHor(entrega.getComHora().getTpHor().toString());
                    // java.sql.Time.valueOf requires hh:mm:ss text, e.g. "14:30:00"; any other
                    // layout throws IllegalArgumentException out of this method.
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
            // obsFisco is filled whether or not there are obsCont entries. XMLBeans array getters
            // return an empty array when the element is absent, so length checks stand in for
            // null checks here.
            if (compl.getObsContArray().length > 0) {
                // The texts are joined into one string and also indexed by their xCampo name; with
                // two entries sharing an xCampo, HashMap.put keeps the text of the later one.
                TCTe.InfCte.Compl.ObsCont[] obsArray = compl.getObsContArray();
                bean.setObsCont(preencherObsCont(obsArray));
                if (obsArray != null && obsArray.length > 0) {
                    HashMap<String, String> mapObs = new HashMap<String, String>();
                    for (TCTe.InfCte.Compl.ObsCont obsCont : obsArray) {
                        mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
                    }
                    bean.setMapObsCont(mapObs);
                }
            }
            if (compl.getObsFiscoArray().length > 0) {
                bean.setObsFisco(preencherObsFisco(compl.getObsFiscoArray()));
            }
        }

        // PARTE 3 Emitente
        TCTe.InfCte.Emit emit = cte.getInfCte().getEmit();
        // The issuer CNPJ is read unguarded and formatted for display; issuer data is expected in
        // every document.
        bean.setEmiCNPJ(FormatadorCampo.formatarCNPJ(emit.getCNPJ()));
        bean.setEmiIE(emit.getIE());
        bean.setEmiRazaoSocial(emit.getXNome());
        if (emit.getXFant() != null) {
            bean.setEmiXFant(emit.getXFant());
        }

        StringBuilder sb = new StringBuilder();
        TEndeEmi enderEmi = emit.getEnderEmit();
        sb.append(enderEmi.getXLgr()).append(", ").append(enderEmi.getNro());
        // The issuer address line is assembled by the same montarEndereco helper used for the
        // other parties.
        bean.setEmiEndereco(DameUtil.montarEndereco(enderEmi.getXLgr(), enderEmi.getNro(), enderEmi.getXCpl(), enderEmi.getXBairro()));
        bean.setEmiComplemento(enderEmi.getXCpl());
        bean.setEmiBairro(enderEmi.getXBairro());
        bean.setEmiCMun(Long.parseLong(enderEmi.getCMun()));
        bean.setEmiXMun(enderEmi.getXMun());

        if (enderEmi.getCEP() != null) {
            bean.setEmiCep(FormatadorCampo.formatarCEP(enderEmi.getCEP()));
        }

        bean.setEmiUf(enderEmi.getUF().toString());

        if (enderEmi.getCPais() != null) {
            bean.setEmiCPais(enderEmi.getCPais());
        }
        if (enderEmi.getXPais() != null) {
            bean.setEmiXPais(enderEmi.getXPais());
        }
        if (enderEmi.getFone() != null) {
            bean.setEmiFone(enderEmi.getFone());
        }

        // PARTE 4 Remetente
        List<DocumentoOriginario> docs = new ArrayList<DocumentoOriginario>();
        bean.setDocumentosOriginarios(docs);
        
        if (cte.getInfCte().getRem() != null) {
            TCTe.InfCte.Rem rem = cte.getInfCte().getRem();
            
            UCpfCnpj cpfCnpj;

            // When there is no CNPJ the CPF is used; the resulting UCpfCnpj is later recorded as
            // issuer of each paper document of this sender.
            if (rem.getCNPJ() != null) {
                bean.setRemCnpjcpf(FormatadorCampo.formatarCNPJ(rem.getCNPJ()));
                cpfCnpj = new UCpfCnpj(rem.getCNPJ());
            } else {
                bean.setRemCnpjcpf(FormatadorCampo.formatarCPF(rem.getCPF()));
                cpfCnpj = new UCpfCnpj(rem.getCPF());
            }

            bean.setRemIE(rem.getIE());
            bean.setRemRazaoSocial(rem.getXNome());

            if (rem.getXFant() != null) {
                bean.setRemXFant(rem.getXFant());
            }
            if (rem.getFone() != null) {
                bean.setRemFone(rem.getFone());
            }

            // remetente enderecoReme
            TEndereco enderRem = rem.getEnderReme();
            StringBuilder sbRem = new StringBuilder();
            sbRem.append(enderRem.getXLgr()).append(", ").append(enderRem.getNro());
            // The sender address line comes from street, number, complement and district;
            // complement and district are also stored separately below.
            bean.setRemEndereco(DameUtil.montarEndereco(enderRem.getXLgr(), enderRem.getNro(), enderRem.getXCpl(), enderRem.getXBairro()));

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

            // Only one kind of sender document is used: paper NF first, then NF-e, then other
            // documents; the first non-empty array wins and produces both a detail list and one
            // DocumentoOriginario per element.
            if (rem.getInfNFArray().length > 0) {
                TCTe.InfCte.Rem.InfNF[] arr = rem.getInfNFArray();
                bean.setInfNF(preencherInfNF(arr));
                
                for (int i = 0; i < arr.length; i++) {
                    DocumentoOriginario doc = new DocumentoOriginario();
                    
                    // Paper notes are marked non-electronic, take number and series straight from
                    // the XML and carry the fixed model text NF.
                    doc.setEletronico(false);
                    doc.setCpfCnpjEmitente(cpfCnpj);
                    doc.setNumero(arr[i].getNDoc());
                    doc.setSerie(arr[i].getSerie());
                    doc.setModelo("NF");
                    
                    docs.add(doc);
                }
            } else if (rem.getInfNFeArray().length > 0) {
                TCTe.InfCte.Rem.InfNFe[] arr = rem.getInfNFeArray();
                bean.setInfNFe(preencherInfNFe(arr));

                for (int i = 0; i < arr.length; i++) {
                    DocumentoOriginario doc = new DocumentoOriginario();
                    
                    doc.setEletronico(true);

                    String strchave = arr[i].getChave();
                    ChaveAcesso chave;
                    // A key that ChaveAcesso rejects with a RuntimeException is logged and
                    // skipped, so docs can hold fewer NF-e entries than the detail list set just
                    // above, which keeps every key.
                    try {
                        chave = new ChaveAcesso(strchave);
                    } catch (RuntimeException e) {
                        LOGGER.trace(e);
                        LOGGER.error(new StringBuilder("NFe referenciada nao sera exibida no DACTE: ").append(e.getMessage()).toString());
                        continue;
                    }

                    doc.setChaveAcesso(strchave);
                    doc.setModelo(MODELO_ME.NFE.getDescricao());
                    // Number and series are taken from the parsed access key rather than from
                    // separate XML fields, and turned into text through StringBuilder.
                    doc.setNumero(new StringBuilder().append(chave.getNumrDocFiscal()).toString());
                    doc.setSerie(new StringBuilder().append(chave.getSerie()).toString());
                    
                    docs.add(doc);
                }
            } else if (rem.getInfOutrosArray().length > 0) {
                TCTe.InfCte.Rem.InfOutros[] arr = rem.getInfOutrosArray();
                bean.setInfOutros(preencherInfOutros(arr));

                for (int i = 0; i < arr.length; i++) {

                    DocumentoOriginario doc = new DocumentoOriginario();
                    
                    doc.setEletronico(false);
                    doc.setCpfCnpjEmitente(cpfCnpj);
                    
                    // A missing document number is shown as "-", and series is always "-" for
                    // these documents.
                    if (arr[i].getNDoc() != null) {
                        doc.setNumero(arr[i].getNDoc());
                    } else {
                        doc.setNumero("-");
                    }
                    
                    doc.setSerie("-");
                    
                    // Type X_00 is labelled Declaração; every other type, with or without
                    // descOutros, is labelled Outros.
                    if (arr[i].getTpDoc() == TCTe.InfCte.Rem.InfOutros.TpDoc.X_00) {
                        doc.setModelo("Declaração");
                    } else if (arr[i].getDescOutros() != null) {
                        doc.setModelo("Outros");
                    } else {
                        doc.setModelo("Outros");
                    }
                    
                    docs.add(doc);
                }
            }

        }
        // PARTE 5 Expedidor
        if (cte.getInfCte().getExped() != null) {
            TCTe.InfCte.Exped exped = cte.getInfCte().getExped();

            // The shipper's CNPJ is preferred, then CPF; with neither, the document field stays
            // unset.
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

            // expedidor enderecoReme

            TEndereco enderExped = exped.getEnderExped();

            // The shipper address line is built the same way as for the sender, with complement
            // and district also kept apart.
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
        }

        // PARTE 6 Destinatário
        if (cte.getInfCte().getDest() != null) {
            TCTe.InfCte.Dest dest = cte.getInfCte().getDest();

            // Addressee identification follows the same CNPJ-then-CPF order as the shipper.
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
            if (dest.getISUF() != null) {
                bean.setDesISUF(dest.getISUF());
            }

            // destinatario enderDest

            TEndereco enderDest = dest.getEnderDest();

            // Addressee address is assembled by montarEndereco; the municipality code below is
            // parsed to a long.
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
            // Local de entrega opcional
            if (dest.getLocEnt() != null) {

                // The optional delivery location reuses the CNPJ-then-CPF order for its
                // identification.
                if (dest.getLocEnt().getCNPJ() != null) {
                    bean.setLocCnpjCpf(FormatadorCampo.formatarCNPJ(dest.getLocEnt().getCNPJ()));
                } else if (dest.getLocEnt().getCPF() != null) {
                    bean.setLocCnpjCpf(FormatadorCampo.formatarCPF(dest.getLocEnt().getCPF()));
                }

                bean.setLocRazaoSocial(dest.getLocEnt().getXNome());

                TEndReEnt enderLoc = dest.getLocEnt();
                // The delivery address line holds only street and number, e.g. "Rua A" and "10"
                // give "Rua A, 10"; complement and district go to their own fields.
                StringBuilder sbLoc = new StringBuilder();
                sbLoc.append(enderLoc.getXLgr()).append(", ").append(enderLoc.getNro());
                bean.setLocEndereco(sbLoc.toString());

                if (enderLoc.getXCpl() != null) {
                    bean.setLocXCompl(enderLoc.getXCpl());
                }
                bean.setLocBairroDistrito(enderLoc.getXBairro());
                bean.setLocCMun(Long.parseLong(enderLoc.getCMun()));
                bean.setLocXMunicipio(enderLoc.getXMun());
                bean.setLocUf(enderLoc.getUF().toString());
            }
        }

        // PARTE 7 Recebedor
        if (cte.getInfCte().getReceb() != null) {
            TCTe.InfCte.Receb receb = cte.getInfCte().getReceb();
            // Receiver identification follows the same CNPJ-then-CPF order as the other parties.
            if (receb.getCNPJ() != null) {
                bean.setRecCnpjcpf(FormatadorCampo.formatarCNPJ(receb.getCNPJ()));
            } else if (receb.getCPF() != null) {
                bean.setRecCnpjcpf(FormatadorCampo.formatarCPF(receb.getCPF()));
            }

            bean.setRecInscricaoEstadual(receb.getIE());
            bean.setRecRazaoSocial(receb.getXNome());

            // recebedor enderReceb

            TEndereco enderReceb = receb.getEnderReceb();

            // Receiver address is assembled by montarEndereco, with complement, district and
            // municipality also stored separately.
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
        }

        // PARTE 8 Valores da prestacao
        TCTe.InfCte.VPrest vPrest = cte.getInfCte().getVPrest();

        // Totals are parsed from decimal text, e.g. "1500.50" becomes 1500.5; the value block is
        // read unguarded.
        bean.setVTPrest(Double.parseDouble(vPrest.getVTPrest()));
        bean.setVRec(Double.parseDouble(vPrest.getVRec()));
        // Componentes
        bean.setComp(preencherComponente(vPrest.getCompArray()));
        bean.setComponentes(preencherComponenteObj(vPrest.getCompArray()));

        // PARTE 9 impostos
        TCTe.InfCte.Imp imp = cte.getInfCte().getImp();
        // The first ICMS group present decides the situation; its code is prefixed to a fixed
        // label, e.g. CST00 with code "00" yields "00 - tributação normal ICMS". If no listed
        // group is present, no tax fields are set.
        if (imp.getICMS().getCST00() != null) {
            TCST.CST00 cst00 = imp.getICMS().getCST00();
            bean.setCst(new StringBuilder(String.valueOf(cst00.getCST().toString())).append(" - tributação normal ICMS").toString());
            bean.setBaseCalculoICMS(Double.parseDouble(cst00.getVBC()));
            bean.setValorICMS(Double.parseDouble(cst00.getVICMS()));
            bean.setAliquotaICMS(Double.parseDouble(cst00.getPICMS()));
        } else if (imp.getICMS().getCST20() != null) {
            TCST.CST20 cst20 = imp.getICMS().getCST20();
            bean.setCst(cst20.getCST().toString() + " - tributação com BC reduzida do ICMS");
            bean.setPRedBC(Double.parseDouble(cst20.getPRedBC()));
            bean.setBaseCalculoICMS(Double.parseDouble(cst20.getVBC()));
            bean.setValorICMS(Double.parseDouble(cst20.getVICMS()));
            bean.setAliquotaICMS(Double.parseDouble(cst20.getPICMS()));
        } else if (imp.getICMS().getCST45() != null) {
            TCST.CST45 cst45 = imp.getICMS().getCST45();
            String cstDesc = "";
            // The CST45 code is parsed to int: 40, 41 and 51 get a label, any other code is shown
            // bare; this group fills no base, rate or value.
            switch (Integer.parseInt(cst45.getCST().toString())) {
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
            bean.setCst(cst45.getCST().toString() + cstDesc);
        } else if (imp.getICMS().getCST80() != null) {
            TCST.CST80 cst80 = imp.getICMS().getCST80();
            bean.setCst(cst80.getCST().toString() + " - recolhimento do ICMS por ST");
            bean.setBaseCalculoICMS(Double.parseDouble(cst80.getVBC()));
            bean.setValorICMS(Double.parseDouble(cst80.getVICMS()));
            bean.setAliquotaICMS(Double.parseDouble(cst80.getPICMS()));

            // The credit value is optional in this group and only parsed when present.
            if (cst80.getVCred() != null) {
                bean.setVCred(Double.parseDouble(cst80.getVCred()));
            }
        } else if (imp.getICMS().getCST81() != null) {
            TCST.CST81 cst81 = imp.getICMS().getCST81();
            
            bean.setCst(cst81.getCST().toString() + " - ICMS devido à Outra UF de início da prestação");
            // A base-reduction percentage is optional here, unlike CST20 where it is parsed
            // unconditionally.
            if (cst81.getPRedBC() != null) {
                bean.setPRedBC(Double.parseDouble(cst81.getPRedBC()));
            }
            bean.setBaseCalculoICMS(Double.parseDouble(cst81.getVBC()));
            bean.setValorICMS(Double.parseDouble(cst81.getVICMS()));
            bean.setAliquotaICMS(Double.parseDouble(cst81.getPICMS()));
        } else if (imp.getICMS().getCST90() != null) {
            TCST.CST90 cst90 = imp.getICMS().getCST90();
            bean.setCst(cst90.getCST().toString() + " - ICMS outros");

            // As in CST81, the reduction percentage and credit value are only read when present.
            if (cst90.getPRedBC() != null) {
                bean.setPRedBC(Double.parseDouble(cst90.getPRedBC()));
            }
            bean.setBaseCalculoICMS(Double.parseDouble(cst90.getVBC()));
            bean.setAliquotaICMS(Double.parseDouble(cst90.getPICMS()));
            bean.setValorICMS(Double.parseDouble(cst90.getVICMS()));

            if (cst90.getVCred() != null) {
                bean.setVCred(Double.parseDouble(cst90.getVCred()));
            }
        }

        // Additional fiscal information from the tax block is copied as-is when present.
        if (imp.getInfAdFisco() != null) {
            bean.setInfoAdFisco(imp.getInfAdFisco());
        }

        // The closing block is the first present of normal data, complementary CT-e entries or
        // cancellation data; only that one is filled.
        if (cte.getInfCte().getInfCTeNorm() != null) {
            preencherInfCteNorm(bean, cte.getInfCte().getInfCTeNorm());
        
            if (cte.getInfCte().getInfCTeNorm().getInfCteSub() != null) {
                TCTe.InfCte.InfCTeNorm.InfCteSub info = cte.getInfCte().getInfCTeNorm().getInfCteSub();
                
                // The key of the substituted CT-e is formatted for display.
                bean.setSubsChCte(FormatadorCampo.formatarChaveAcesso(info.getChCte().toString()));

                // When the payer is an ICMS contributor, the reference is a CT-e key, an NF-e key
                // or paper-note data, taken in that order; the first present is copied.
                if (info.getTomaICMS() != null) {
                    TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS tomaICMS = info.getTomaICMS();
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
                        // The referenced paper note's value is parsed from decimal text and its
                        // emission date converted with the same converter as above.
                        bean.setSubsValor(Double.parseDouble(tomaICMS.getRefNF().getValor()));
                        bean.setSubsDEmi(XmlBeanUtilCte.converteDhStringForDate(tomaICMS.getRefNF().getDEmi()));
                    }
                } else { // tomaNaoICMS
                    info.getTomaNaoICMS();
                }
                
            }
            
        } else if (cte.getInfCte().getInfCteCompArray().length > 0) {
            bean.setInfCteComp(preencherInfCteComp(cte.getInfCte().getInfCteCompArray()));
        } else if (cte.getInfCte().getInfCteAnu() != null) {

            // Cancellation data provides the cancelled key, formatted, and its emission date.
            bean.setInfChCte(FormatadorCampo.formatarChaveAcesso(cte.getInfCte().getInfCteAnu().getChCte().toString()));
            bean.setInfDEmi(XmlBeanUtilCte.converteDhStringForDate(cte.getInfCte().getInfCteAnu().getDEmi().toString()));

        }
    }
    
    /**
     * Copies the normal-CT-e block; the cargo element is read unguarded, and repeated elements are
     * handed to the bean as raw XMLBeans arrays.
     */
    private static void preencherInfCteNorm(RDacteBean bean, TCTe.InfCte.InfCTeNorm infNorm) {
        
        // Cargo value is parsed from decimal text, e.g. "2500.00" becomes 2500.0.
        bean.setInfCteNormVMerc(Double.parseDouble(infNorm.getInfCarga().getVMerc()));
        bean.setInfCteNormProdPred(infNorm.getInfCarga().getProPred());
        
        if (infNorm.getInfCarga().getXOutCat() != null) {
            bean.setInfCteNormXOutCat(infNorm.getInfCarga().getXOutCat());
        }
        
        // The quantity array goes to two setters, once as given and once for the bean's map form.
        bean.setInfCteNormInfQ(infNorm.getInfCarga().getInfQArray());
        bean.setInfCteNormInfQMap(infNorm.getInfCarga().getInfQArray());
                
        if (infNorm.getContQtArray().length > 0) {
            bean.setInfCteNormContQ(infNorm.getContQtArray());
        }
        
        // Previous-document issuers are copied only when the docAnt element exists.
        if (infNorm.getDocAnt() != null) {
            bean.setInfCteNormEmitAnt(infNorm.getDocAnt().getEmiDocAntArray());
        }
        
        if (infNorm.getSegArray().length > 0) {
            bean.setInfCteNormSeguro(infNorm.getSegArray());
        }
        
        // Mode-specific data is taken from the first present of road, air, water, rail and
        // pipeline; only one is set.
        if (infNorm.getRodo() != null) {
            bean.setInfCteNormRodo(infNorm.getRodo());
        } else if (infNorm.getAereo() != null) {
            bean.setInfCteNormAereo(infNorm.getAereo());
        } else if (infNorm.getAquav() != null) {
            bean.setInfCteNormAquav(infNorm.getAquav());
        } else if (infNorm.getFerrov() != null) {
            bean.setInfCteNormFerrov(infNorm.getFerrov());
        } else if (infNorm.getDuto() != null) {
            bean.setInfCteNormDuto(infNorm.getDuto());
        }
        
        if (infNorm.getPeriArray().length > 0) {
            bean.setInfCteNormPeri(infNorm.getPeriArray());
        }
        
        if (infNorm.getVeicNovosArray().length > 0) {
            bean.setInfCteNormVeicNovo(infNorm.getVeicNovosArray());
        }
    }

    /**
     * Builds one InfCTeComp per complementary entry, with its formatted key, total value, joined
     * components and ICMS fields.
     */
    private static List<InfCTeComp> preencherInfCteComp(TCTe.InfCte.InfCteComp[] infComp) {
        List<InfCTeComp> lista = new ArrayList<InfCTeComp>();

        for (TCTe.InfCte.InfCteComp inf : infComp) {
            InfCTeComp info = new InfCTeComp();

            info.setChaveAcesso(FormatadorCampo.formatarChaveAcesso(inf.getChave()));
            info.setVPrest(Double.parseDouble(inf.getVPresComp().getVTPrest()));

            if (inf.getVPresComp().getCompCompArray().length > 0) {
                // Components are joined as "name - value" separated by "; ", using the value text
                // exactly as in the XML, e.g. "Frete - 100.00; Pedágio - 5.00".
                StringBuilder sb = new StringBuilder(128);
                
                TCTe.InfCte.InfCteComp.VPresComp.CompComp[] comp = inf.getVPresComp().getCompCompArray();
                for (int i = 0; i < comp.length; i++) {
                    if (i > 0) {
                        sb.append("; ");
                    }

                    sb.append(comp[i].getXNome());
                    sb.append(" - ");
                    sb.append(comp[i].getVComp());
                }

                info.setComp(sb.toString());
            }
            
            // ICMS groups are checked in the same order and with the same labels as in
            // preencherBean; with no group present the entry has no tax fields.
            TCST imp = inf.getImpComp().getICMSComp();
            if (imp.getCST00() != null) {
                TCST.CST00 cst00 = imp.getCST00();
                info.setCst(cst00.getCST().toString() + " - tributação normal ICMS");
                info.setBaseCalculoICMS(Double.parseDouble(cst00.getVBC()));
                info.setValorICMS(Double.parseDouble(cst00.getVICMS()));
                info.setAliquotaICMS(Double.parseDouble(cst00.getPICMS()));
            } else if (imp.getCST20() != null) {
                TCST.CST20 cst20 = imp.getCST20();
                info.setCst(cst20.getCST().toString() + " - tributação com BC reduzida do ICMS");
                info.setPRedBC(Double.parseDouble(cst20.getPRedBC()));
                info.setBaseCalculoICMS(Double.parseDouble(cst20.getVBC()));
                info.setValorICMS(Double.parseDouble(cst20.getVICMS()));
                info.setAliquotaICMS(Double.parseDouble(cst20.getPICMS()));
            } else if (imp.getCST45() != null) {
                TCST.CST45 cst45 = imp.getCST45();
                String cstDesc = "";
                // As in preencherBean, codes 40, 41 and 51 receive a label and any other code is
                // shown bare.
                switch (Integer.parseInt(cst45.getCST().toString())) {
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
                info.setCst(cst45.getCST().toString() + cstDesc);
            } else if (imp.getCST80() != null) {
                TCST.CST80 cst80 = imp.getCST80();
                info.setCst(cst80.getCST().toString() + " - recolhimento do ICMS por ST");
                info.setBaseCalculoICMS(Double.parseDouble(cst80.getVBC()));
                info.setValorICMS(Double.parseDouble(cst80.getVICMS()));
                info.setAliquotaICMS(Double.parseDouble(cst80.getPICMS()));

                if (cst80.getVCred() != null) {
                    info.setVCred(Double.parseDouble(cst80.getVCred()));
                }
            } else if (imp.getCST81() != null) {
                TCST.CST81 cst81 = imp.getCST81();
                info.setCst(cst81.getCST().toString() + " - ICMS devido à Outra UF de início da prestação");
                if (cst81.getPRedBC() != null) {
                    info.setPRedBC(Double.parseDouble(cst81.getPRedBC()));
                }
                info.setBaseCalculoICMS(Double.parseDouble(cst81.getVBC()));
                info.setValorICMS(Double.parseDouble(cst81.getVICMS()));
                info.setAliquotaICMS(Double.parseDouble(cst81.getPICMS()));
            } else if (imp.getCST90() != null) {
                TCST.CST90 cst90 = imp.getCST90();
                info.setCst(cst90.getCST().toString() + " - ICMS outros");

                if (cst90.getPRedBC() != null) {
                    info.setPRedBC(Double.parseDouble(cst90.getPRedBC()));
                }
                info.setBaseCalculoICMS(Double.parseDouble(cst90.getVBC()));
                info.setAliquotaICMS(Double.parseDouble(cst90.getPICMS()));
                info.setValorICMS(Double.parseDouble(cst90.getVICMS()));

                if (cst90.getVCred() != null) {
                    info.setVCred(Double.parseDouble(cst90.getVCred()));
                }
            }
            // The entry's additional fiscal text is copied when present, before the entry is added
            // to the list.
            if (inf.getImpComp().getInfAdFisco() != null) {
                info.setInfoAdFisco(inf.getImpComp().getInfAdFisco());
            }

            lista.add(info);
        }
        return lista;
    }

    /**
     * Builds one InformacoesOutros per other document; the formatter is local to the call and
     * parses dEmi as yyyy-MM-dd.
     */
    private static List<InformacoesOutros> preencherInfOutros(TCTe.InfCte.Rem.InfOutros[] infOutrosArray) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        List<InformacoesOutros> lista = new ArrayList<InformacoesOutros>();
        for (TCTe.InfCte.Rem.InfOutros inf : infOutrosArray) {
            InformacoesOutros info = new InformacoesOutros();
            info.setTpDoc(inf.getTpDoc().toString());
            if (inf.getDescOutros() != null) {
                info.setDescOutros(inf.getDescOutros().toString());
            }
            if (inf.getNDoc() != null) {
                info.setNDoc(inf.getNDoc());
            }
            // A date that does not parse is logged and left unset, and the entry is still added
            // with its other fields.
            try {
                info.setDEmi(formatter.parse(inf.getDEmi().toString()));
            } catch (ParseException e) {
                LOGGER.debug("erro em parse de data");
                e.printStackTrace();
            }
            // The document value is parsed unconditionally, so a malformed vDocFisc throws
            // NumberFormatException.
            info.setVDocDisc(Double.parseDouble(inf.getVDocFisc()));
            lista.add(info);
        }
        return lista;
    }

    /**
     * Copies each NF-e key as given, without the parsing done for DocumentoOriginario, plus the
     * optional PIN.
     */
    private static List<InformacoesNFe> preencherInfNFe(TCTe.InfCte.Rem.InfNFe[] infNFeArray) {
        List<InformacoesNFe> lista = new ArrayList<InformacoesNFe>();
        for (TCTe.InfCte.Rem.InfNFe inf : infNFeArray) {
            InformacoesNFe info = new InformacoesNFe();
            info.setChaveAcesso(inf.getChave());
            if (inf.getPIN() != null) {
                info.setPin(inf.getPIN());
            }
            lista.add(info);
        }
        return lista;
    }

    /**
     * Builds one InformacoesNF per paper note; dates go through Data.toDate with yyyy-MM-dd and
     * monetary fields are parsed from decimal text.
     */
    private static List<InformacoesNF> preencherInfNF(TCTe.InfCte.Rem.InfNF[] infNFArray) {
        List<InformacoesNF> lista = new ArrayList<InformacoesNF>();
        for (TCTe.InfCte.Rem.InfNF inf : infNFArray) {
            InformacoesNF info = new InformacoesNF();
            if (inf.getNRoma() != null) {
                info.setNRoma(inf.getNRoma());
            }
            if (inf.getNPed() != null) {
                info.setNPed(inf.getNPed());
            }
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
            // Weight is optional and only parsed when present.
            if (inf.getNPeso() != null) {
                info.setNPeso(Double.parseDouble(inf.getNPeso()));
            }
            if (inf.getPIN() != null) {
                info.setPin(inf.getPIN());
            }
            // The pickup location is optional; within it a CPF written after a CNPJ replaces it in
            // the same field.
            if (inf.getLocRet() != null) {
                if (inf.getLocRet().getCNPJ() != null) {
                    info.setCnpjcpf(FormatadorCampo.formatarCNPJ(inf.getLocRet().getCNPJ()));
                }

                if (inf.getLocRet().getCPF() != null) {
                    info.setCnpjcpf(FormatadorCampo.formatarCPF(inf.getLocRet().getCPF()));
                }

                info.setRazaoSocial(inf.getLocRet().getXNome());

                TEndReEnt enderinf = inf.getLocRet();

                StringBuffer sb = new StringBuffer();
                
                // The pickup address line is "street, number"; complement and district are stored
                // separately.
                sb.append(enderinf.getXLgr()).append(", ").append(enderinf.getNro());
                info.setEndereco(sb.toString());

                if (enderinf.getXCpl() != null) {
                    info.setXComplemento(enderinf.getXCpl());
                }

                info.setXBairro(enderinf.getXBairro());
                info.setCMun(Long.parseLong(enderinf.getCMun()));
                info.setXMun(enderinf.getXMun());
                info.setUf(enderinf.getUF().toString());
            }
            lista.add(info);
        }
        return lista;
    }

    /**
     * Collects each passage point's text in document order.
     */
    private static List<String> preencherPass(TCTe.InfCte.Compl.Fluxo.Pass[] pass) {
        List<String> listaPass = new ArrayList<String>();
        for (TCTe.InfCte.Compl.Fluxo.Pass aux : pass) {
            listaPass.add(aux.getXPass());
        }
        return listaPass;
    }

    /**
     * Each component becomes "name / value" with the value reparsed as double, so "100.00" prints
     * as "Frete / 100.0".
     */
    private static List<String> preencherComponente(TCTe.InfCte.VPrest.Comp[] comp) {
        List<String> lista = new ArrayList<String>();
        for (TCTe.InfCte.VPrest.Comp aux : comp) {
            StringBuilder sb = new StringBuilder();
            sb.append(aux.getXNome());
            sb.append(" / ");
            sb.append(Double.parseDouble(aux.getVComp()));
            lista.add(sb.toString());
        }
        return lista;
    }

    /**
     * Same components as preencherComponente, kept as name and numeric value instead of text.
     */
    private static List<Componente> preencherComponenteObj(TCTe.InfCte.VPrest.Comp[] comp) {
        List<Componente> componentes = new ArrayList<Componente>();
        for (TCTe.InfCte.VPrest.Comp aux : comp) {
            Componente componente = new Componente();
            componente.setNome(aux.getXNome());
            componente.setValor(Double.parseDouble(aux.getVComp()));
            componentes.add(componente);
        }
        return componentes;
    }

    /**
     * Each text is followed by a newline, so entries "A" and "B" give "A\nB\n"; an empty array
     * gives an empty string.
     */
    private static String preencherObsCont(TCTe.InfCte.Compl.ObsCont[] obs) {
        StringBuilder sb = new StringBuilder();
        for (TCTe.InfCte.Compl.ObsCont aux : obs) {
            sb.append(aux.getXTexto());
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Joins the fiscal observations in the same newline-terminated form as preencherObsCont.
     */
    private static String preencherObsFisco(TCTe.InfCte.Compl.ObsFisco[] obsFisco) {

        StringBuilder sb = new StringBuilder();
        for (TCTe.InfCte.Compl.ObsFisco aux : obsFisco) {
            sb.append(aux.getXTexto());
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Returns the first insurance entry when the list has a non-null first element, otherwise a
     * new empty Seguro; the list itself must be non-null because isEmpty is called on it.
     */
    public static Seguro obtemSeguro(List<Seguro> lista) {
        if (!lista.isEmpty()) {
            Seguro seg = lista.get(0);
            if (seg != null) {
                return seg;
            }
        }
        return new Seguro();
    }

    /**
     * Always answers false to the base class flag of the same name.
     */
    @Override
    public boolean deveUsarNovoJasper() {
        return false;
    }
}
