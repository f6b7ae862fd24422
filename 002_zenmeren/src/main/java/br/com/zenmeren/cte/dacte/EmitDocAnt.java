/*
 * Holds one issuer of prior documents for a CT-e: its identification, a list of electronic prior
 * documents and a list of paper prior documents. The lists are filled from JAXB-style schema
 * objects of several layout packages (unversioned, 1.04, 2.00, 3.00 and 4.00), with one setter
 * overload or suffixed method for each package. Each array setter converts every element and
 * appends it to the list returned by the lazy getter, so repeated calls or calls for different
 * versions add up. The list setters instead replace the stored list.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.util.FormatadorCampo;
import br.inf.portalfiscal.cte.TCTe;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EmitDocAnt {

	private String cnpjCpf;
	private String inscricaoEstadual;
	private String uf;
	private String xNome;
	/**
	 * Stays null until a getter runs or a list is assigned. The array setters always go through
	 * getIdDocAntEle(), so they never touch this field while it is null.
	 */
	private List<DocEle> idDocAntEle;
	private List<IdDocAntPap> idDocAntPap;

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getXNome() {
		return xNome;
	}

	public void setXNome(String nome) {
		xNome = nome;
	}

	/**
	 * Creates the list the first time it is asked for and returns that same instance on later
	 * calls, so callers and the array setters add to one shared mutable list.
	 */
	public List<DocEle> getIdDocAntEle() {
		if (idDocAntEle == null) {
			idDocAntEle = new ArrayList<DocEle>();
		}
		return idDocAntEle;
	}

	/**
	 * Replaces the list outright, dropping entries appended so far. Passing null makes the next
	 * getter call start a fresh empty list.
	 */
	public void setIdDocAntEle(List<DocEle> idDocAntEle) {
		this.idDocAntEle = idDocAntEle;
	}

	/**
	 * Handles the unversioned TCTe package, where the key is read with getChave(). Each element
	 * becomes one DocEle holding the key after FormatadorCampo.formatarChaveAcesso and is appended
	 * in array order. An empty array adds nothing; a null array throws NullPointerException in the
	 * for-each.
	 */
	public void setIdDocAntEle(TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle[] idDocAntEle) {

		DocEle docEleExt = null;

		for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle aux : idDocAntEle) {
			docEleExt = new DocEle(FormatadorCampo.formatarChaveAcesso(aux.getChave()));
			getIdDocAntEle().add(docEleExt);
		}
	}

	/**
	 * The 3.00 layout exposes the key through getChCTe() instead of getChave(). The conversion and
	 * appending are otherwise the same as in the unversioned overload.
	 */
	public void setIdDocAntEle(
			br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle[] idDocAntEle) {
		DocEle docEleExt = null;

		for (br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle aux : idDocAntEle) {
			docEleExt = new DocEle(FormatadorCampo.formatarChaveAcesso(aux.getChCTe()));
			getIdDocAntEle().add(docEleExt);
		}
	}
	
	/**
	 * Same handling as the 3.00 overload, for the 4.00 package, reading getChCTe().
	 */
	public void setIdDocAntEle(
			br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle[] idDocAntEle) {
		DocEle docEleExt = null;

		for (br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle aux : idDocAntEle) {
			docEleExt = new DocEle(FormatadorCampo.formatarChaveAcesso(aux.getChCTe()));
			getIdDocAntEle().add(docEleExt);
		}
	}

	/**
	 * For the 1.04 package, which reads the key with getChave() like the unversioned overload, and
	 * appends in the same way.
	 */
	public void setIdDocAntEleToCTe104(
			br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle[] idDocAntEle) {
		DocEle docEleExt = null;

		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle aux : idDocAntEle) {
			docEleExt = new DocEle(FormatadorCampo.formatarChaveAcesso(aux.getChave()));
			getIdDocAntEle().add(docEleExt);
		}
	}

	/**
	 * For the 2.00 package, which also reads getChave(), and appends in the same way.
	 */
	public void setIdDocAntEleToCTe200(
			br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle[] idDocAntEle) {
		DocEle docEleExt = null;

		for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle aux : idDocAntEle) {
			docEleExt = new DocEle(FormatadorCampo.formatarChaveAcesso(aux.getChave()));
			getIdDocAntEle().add(docEleExt);
		}
	}

	/**
	 * Lazy getter with the same shared-instance behavior as getIdDocAntEle().
	 */
	public List<IdDocAntPap> getIdDocAntPap() {
		if (idDocAntPap == null) {
			idDocAntPap = new ArrayList<IdDocAntPap>();
		}
		return idDocAntPap;
	}

	public void setIdDocAntPap(List<IdDocAntPap> idDocAntPap) {
		this.idDocAntPap = idDocAntPap;
	}

	/**
	 * Turns each paper document of the unversioned package into an IdDocAntPap and appends it. The
	 * type code is mapped to a readable label, series and number are copied, subseries is copied
	 * when present, and the issue date is parsed.
	 */
	public void setIdDocAntPap(TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap[] docPapel) {
		DateFormat formatter;
		// A new formatter is built for each call, so no SimpleDateFormat instance is shared
		// between calls; that class is not safe for concurrent use. It is lenient by default, so
		// an out-of-range value such as month 13 rolls over into the next year instead of failing.
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		IdDocAntPap papel;

		for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap aux : docPapel) {
			papel = new IdDocAntPap();

			// The code is compared as a string against two-digit values; compareTo(...) == 0 here
			// means plain equality. For example, "05" yields "Conhecimento Aéreo Nacional". A code
			// outside the listed ones leaves tpDoc unset on the new object, and the element is
			// still added.
			if (aux.getTpDoc().toString().compareTo("00") == 0) {
				papel.setTpDoc("CTRC");
			} else if (aux.getTpDoc().toString().compareTo("01") == 0) {
				papel.setTpDoc("CTAC");
			} else if (aux.getTpDoc().toString().compareTo("02") == 0) {
				papel.setTpDoc("ACT");
			} else if (aux.getTpDoc().toString().compareTo("03") == 0) {
				papel.setTpDoc("NF Modelo 7");
			} else if (aux.getTpDoc().toString().compareTo("04") == 0) {
				papel.setTpDoc("NF Modelo 27");
			} else if (aux.getTpDoc().toString().compareTo("05") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Nacional");
			} else if (aux.getTpDoc().toString().compareTo("06") == 0) {
				papel.setTpDoc("CTMC");
			} else if (aux.getTpDoc().toString().compareTo("07") == 0) {
				papel.setTpDoc("ATRE");
			} else if (aux.getTpDoc().toString().compareTo("08") == 0) {
				papel.setTpDoc("DTA");
			} else if (aux.getTpDoc().toString().compareTo("09") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Internacional");
			} else if (aux.getTpDoc().toString().compareTo("10") == 0) {
				papel.setTpDoc("Conhecimento - Carta de Porte Internacional");
			} else if (aux.getTpDoc().toString().compareTo("11") == 0) {
				papel.setTpDoc("Conhecimento Avulso");
			} else if (aux.getTpDoc().toString().compareTo("12") == 0) {
				papel.setTpDoc("TIF");
			} else if (aux.getTpDoc().toString().compareTo("99") == 0) {
				papel.setTpDoc("Outros");
			}
			papel.setSerie(aux.getSerie());
			// Subseries is optional, so it is copied only when the source marks it as set;
			// otherwise IdDocAntPap keeps its own default.
			if(aux.isSetSubser()) {
				papel.setSubSer(aux.getSubser());
			}
			papel.setNDocFiscal(aux.getNDoc());
			// An unparseable date only prints a stack trace. dEmi is then left unset, and the
			// element is still appended below. A value such as "2015-03-07" becomes midnight of
			// that day in the default time zone.
			try {
				papel.setDEmi(formatter.parse(aux.getDEmi()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			getIdDocAntPap().add(papel);
		}
	}
	
	/**
	 * 4.00 version. The type-code mapping is split in two: setIdDocAnt00to10 handles codes 00 to
	 * 10, and the chain below handles 11, 12 and 99. Both parts run for every element, but a code
	 * matches at most one of them, so the result is the same as the single chain in the other
	 * versions.
	 */
	public void setIdDocAntPap(
			br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap[] docPapel) {
		DateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		IdDocAntPap papel;

		for (br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap aux : docPapel) {
			papel = new IdDocAntPap();

			setIdDocAnt00to10(aux, papel);
			
			// Runs after the helper. None of these codes overlaps the helper's, so a label the
			// helper set is never overwritten.
			if (aux.getTpDoc().toString().compareTo("11") == 0) {
				papel.setTpDoc("Conhecimento Avulso");
			} else if (aux.getTpDoc().toString().compareTo("12") == 0) {
				papel.setTpDoc("TIF");
			} else if (aux.getTpDoc().toString().compareTo("99") == 0) {
				papel.setTpDoc("Outros");
			}
			papel.setSerie(aux.getSerie());
			if(aux.isSetSubser()) {
				papel.setSubSer(aux.getSubser());
			}
			papel.setNDocFiscal(aux.getNDoc());
			try {
				papel.setDEmi(formatter.parse(aux.getDEmi()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			getIdDocAntPap().add(papel);
		}
	}
	
	/**
	 * Sets the label for codes 00 to 10 and leaves papel untouched for any other code, so the
	 * caller's second chain can still set the label for 11, 12 and 99.
	 */
	private void setIdDocAnt00to10(
			br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap aux, IdDocAntPap papel) {
		if (aux.getTpDoc().toString().compareTo("00") == 0) {
			papel.setTpDoc("CTRC");
		} else if (aux.getTpDoc().toString().compareTo("01") == 0) {
			papel.setTpDoc("CTAC");
		} else if (aux.getTpDoc().toString().compareTo("02") == 0) {
			papel.setTpDoc("ACT");
		} else if (aux.getTpDoc().toString().compareTo("03") == 0) {
			papel.setTpDoc("NF Modelo 7");
		} else if (aux.getTpDoc().toString().compareTo("04") == 0) {
			papel.setTpDoc("NF Modelo 27");
		} else if (aux.getTpDoc().toString().compareTo("05") == 0) {
			papel.setTpDoc("Conhecimento Aéreo Nacional");
		} else if (aux.getTpDoc().toString().compareTo("06") == 0) {
			papel.setTpDoc("CTMC");
		} else if (aux.getTpDoc().toString().compareTo("07") == 0) {
			papel.setTpDoc("ATRE");
		} else if (aux.getTpDoc().toString().compareTo("08") == 0) {
			papel.setTpDoc("DTA");
		} else if (aux.getTpDoc().toString().compareTo("09") == 0) {
			papel.setTpDoc("Conhecimento Aéreo Internacional");
		} else if (aux.getTpDoc().toString().compareTo("10") == 0) {
			papel.setTpDoc("Conhecimento - Carta de Porte Internacional");
		} 
	}

	/**
	 * 3.00 version, using the full single mapping chain. Date parsing, optional subseries and
	 * appending work as in the unversioned overload.
	 */
	public void setIdDocAntPap(
			br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap[] docPapel) {
		DateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		IdDocAntPap papel;

		for (br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap aux : docPapel) {
			papel = new IdDocAntPap();

			if (aux.getTpDoc().toString().compareTo("00") == 0) {
				papel.setTpDoc("CTRC");
			} else if (aux.getTpDoc().toString().compareTo("01") == 0) {
				papel.setTpDoc("CTAC");
			} else if (aux.getTpDoc().toString().compareTo("02") == 0) {
				papel.setTpDoc("ACT");
			} else if (aux.getTpDoc().toString().compareTo("03") == 0) {
				papel.setTpDoc("NF Modelo 7");
			} else if (aux.getTpDoc().toString().compareTo("04") == 0) {
				papel.setTpDoc("NF Modelo 27");
			} else if (aux.getTpDoc().toString().compareTo("05") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Nacional");
			} else if (aux.getTpDoc().toString().compareTo("06") == 0) {
				papel.setTpDoc("CTMC");
			} else if (aux.getTpDoc().toString().compareTo("07") == 0) {
				papel.setTpDoc("ATRE");
			} else if (aux.getTpDoc().toString().compareTo("08") == 0) {
				papel.setTpDoc("DTA");
			} else if (aux.getTpDoc().toString().compareTo("09") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Internacional");
			} else if (aux.getTpDoc().toString().compareTo("10") == 0) {
				papel.setTpDoc("Conhecimento - Carta de Porte Internacional");
			} else if (aux.getTpDoc().toString().compareTo("11") == 0) {
				papel.setTpDoc("Conhecimento Avulso");
			} else if (aux.getTpDoc().toString().compareTo("12") == 0) {
				papel.setTpDoc("TIF");
			} else if (aux.getTpDoc().toString().compareTo("99") == 0) {
				papel.setTpDoc("Outros");
			}
			papel.setSerie(aux.getSerie());
			if(aux.isSetSubser()) {
				papel.setSubSer(aux.getSubser());
			}
			papel.setNDocFiscal(aux.getNDoc());
			try {
				papel.setDEmi(formatter.parse(aux.getDEmi()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			getIdDocAntPap().add(papel);
		}
	}

	/**
	 * 1.04 version. The mapping, the optional subseries and the date handling match the
	 * unversioned overload, including appending elements whose date fails to parse.
	 */
	public void setIdDocAntPapToCTe104(
			br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap[] docPapel) {
		DateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		IdDocAntPap papel;

		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap aux : docPapel) {
			papel = new IdDocAntPap();

			if (aux.getTpDoc().toString().compareTo("00") == 0) {
				papel.setTpDoc("CTRC");
			} else if (aux.getTpDoc().toString().compareTo("01") == 0) {
				papel.setTpDoc("CTAC");
			} else if (aux.getTpDoc().toString().compareTo("02") == 0) {
				papel.setTpDoc("ACT");
			} else if (aux.getTpDoc().toString().compareTo("03") == 0) {
				papel.setTpDoc("NF Modelo 7");
			} else if (aux.getTpDoc().toString().compareTo("04") == 0) {
				papel.setTpDoc("NF Modelo 27");
			} else if (aux.getTpDoc().toString().compareTo("05") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Nacional");
			} else if (aux.getTpDoc().toString().compareTo("06") == 0) {
				papel.setTpDoc("CTMC");
			} else if (aux.getTpDoc().toString().compareTo("07") == 0) {
				papel.setTpDoc("ATRE");
			} else if (aux.getTpDoc().toString().compareTo("08") == 0) {
				papel.setTpDoc("DTA");
			} else if (aux.getTpDoc().toString().compareTo("09") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Internacional");
			} else if (aux.getTpDoc().toString().compareTo("10") == 0) {
				papel.setTpDoc("Conhecimento - Carta de Porte Internacional");
			} else if (aux.getTpDoc().toString().compareTo("11") == 0) {
				papel.setTpDoc("Conhecimento Avulso");
			} else if (aux.getTpDoc().toString().compareTo("12") == 0) {
				papel.setTpDoc("TIF");
			} else if (aux.getTpDoc().toString().compareTo("99") == 0) {
				papel.setTpDoc("Outros");
			}
			papel.setSerie(aux.getSerie());
			if(aux.isSetSubser()) {
				papel.setSubSer(aux.getSubser());
			}
			papel.setNDocFiscal(aux.getNDoc());
			try {
				papel.setDEmi(formatter.parse(aux.getDEmi()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			getIdDocAntPap().add(papel);
		}
	}

	/**
	 * 2.00 version with the same mapping and conversion. Like every array setter here, it appends
	 * to the existing list rather than replacing it.
	 */
	public void setIdDocAntPapToCTe200(
			br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap[] docPapel) {
		DateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		IdDocAntPap papel;

		for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap aux : docPapel) {
			papel = new IdDocAntPap();

			if (aux.getTpDoc().toString().compareTo("00") == 0) {
				papel.setTpDoc("CTRC");
			} else if (aux.getTpDoc().toString().compareTo("01") == 0) {
				papel.setTpDoc("CTAC");
			} else if (aux.getTpDoc().toString().compareTo("02") == 0) {
				papel.setTpDoc("ACT");
			} else if (aux.getTpDoc().toString().compareTo("03") == 0) {
				papel.setTpDoc("NF Modelo 7");
			} else if (aux.getTpDoc().toString().compareTo("04") == 0) {
				papel.setTpDoc("NF Modelo 27");
			} else if (aux.getTpDoc().toString().compareTo("05") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Nacional");
			} else if (aux.getTpDoc().toString().compareTo("06") == 0) {
				papel.setTpDoc("CTMC");
			} else if (aux.getTpDoc().toString().compareTo("07") == 0) {
				papel.setTpDoc("ATRE");
			} else if (aux.getTpDoc().toString().compareTo("08") == 0) {
				papel.setTpDoc("DTA");
			} else if (aux.getTpDoc().toString().compareTo("09") == 0) {
				papel.setTpDoc("Conhecimento Aéreo Internacional");
			} else if (aux.getTpDoc().toString().compareTo("10") == 0) {
				papel.setTpDoc("Conhecimento - Carta de Porte Internacional");
			} else if (aux.getTpDoc().toString().compareTo("11") == 0) {
				papel.setTpDoc("Conhecimento Avulso");
			} else if (aux.getTpDoc().toString().compareTo("12") == 0) {
				papel.setTpDoc("TIF");
			} else if (aux.getTpDoc().toString().compareTo("99") == 0) {
				papel.setTpDoc("Outros");
			}
			papel.setSerie(aux.getSerie());
			if(aux.isSetSubser()) {
				papel.setSubSer(aux.getSubser());
			}
			papel.setNDocFiscal(aux.getNDoc());
			try {
				papel.setDEmi(formatter.parse(aux.getDEmi()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			getIdDocAntPap().add(papel);
		}
	}
}
