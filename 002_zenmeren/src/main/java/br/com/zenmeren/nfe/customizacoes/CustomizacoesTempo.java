/*
 * Reads fields from a pipe-separated description (description, risk class, packing group, ONU
 * number, boarding type) and maps an NCM code to a one-letter classification through a fixed
 * table. Each public getter passes its Escolha to tokenizaDescricao, which splits the text and
 * picks the field by position. The class keeps no state but the logger.
 */
package br.com.zenmeren.nfe.customizacoes;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class CustomizacoesTempo {
	
	/**
	 * tipo is the 1-based position of the field in the split description, so tokenizaDescricao
	 * returns the token at index tipo - 1.
	 */
	public enum Escolha { DESCRICAO(1) , CLASSE_DE_RISCO(2), GRUPO_DE_EMBALAGEM(3), 
		NUMERO_ONU(4), TIPO_EMBARQUE(5);
		
		private final int tipo;
		Escolha(int tipo) { 
			this.tipo = tipo;
		}
			
	}
	
	/**
	 * Entries with an empty code can only match an empty input, and NCM_VAZIO is listed first, so
	 * that lookup returns "".
	 */
	public enum NCM {
		NCM_VAZIO("",""), NCM_A ("32081010","A"), NCM_B("34053000","B"),
		NCM_C("38140090","C"),  NCM_D("32089021","D"), NCM_E("32089010","E"),
		NCM_F("","F"), NCM_G("32082010","G"), NCM_H("32082020","H"), NCM_I("","I"), NCM_J("","J"),
		NCM_K("32089029","K"), NCM_L("27101130","L"), NCM_M("27101919","M"), NCM_N("","N"), NCM_O("","O"),
		NCM_P("27101149","P"); 
		
		private final String codigo;
		private final String representacao;
		NCM(String codigo, String representacao) {
			this.codigo = codigo;
			this.representacao = representacao;
		}
		public String getCodigo() { 
			return codigo;
		}
		public String getRepresentacao() {
			return representacao;
		}
	}
	
	private final static Logger log = Logger.getLogger(CustomizacoesTempo.class);
	
	private static ArrayList<String> tokenizar(String str) { 	
		// StringTokenizer skips empty tokens, so a space is put before each pipe to keep empty
		// fields: "a||b" becomes "a | |b" and yields "a ", " " and "b", which keep the added
		// spaces.
		String subst = str.replace("|", " |");
		// Without this, a trailing empty field would be lost; "a|" becomes "a | " and gives two
		// tokens.
		if (subst.endsWith("|")) {
			subst = subst + " ";
		}
		StringTokenizer descricao = new StringTokenizer(subst, "|");
		ArrayList<String> frase = new ArrayList<String>();
		for (; descricao.hasMoreTokens(); ) {
		
			frase.add(descricao.nextToken());
			
		}
		return frase;
	}
	
	private static String tokenizaDescricao(final String str, Escolha escolha) { 
		
		ArrayList<String> frase = tokenizar(str);

		// Positional lookup needs exactly five fields: "a|b|c|d|e" gives "c " for
		// GRUPO_DE_EMBALAGEM. With any other count, only DESCRICAO still returns the first token;
		// other choices log an error and return "".
		if(frase.size() == 5) {
			
			if(escolha.tipo == 1) {
				return frase.get(0);
			} else if(escolha.tipo == 2) { 
				return frase.get(1);
			} else if (escolha.tipo == 3) { 
				return frase.get(2);
			} else if (escolha.tipo == 4) {
				return frase.get(3);
			} else if (escolha.tipo == 5) { 
				return frase.get(4);
			}
			
		} else { 
			
			if(escolha.tipo == 1) { 
				return frase.get(0);
			}
			
			log.error("As informa__es passadas n_o est_o no padr_o necess_rio");
			
			return "";
		}
		// Reached only when tipo is outside 1 to 5, which no Escolha value has.
		return ""; 
	}

	/**
	 * Obtém a descrição do componiente ou substância de restrição especial, ou de efeito radiativo.
	 * @param descricao
	 */
	public static String getDescricao(String descricao) { 
		return tokenizaDescricao(descricao,Escolha.DESCRICAO);
	}
	
	/**
	 * Obtém a letra de classificação correspondente ao NCM informado.
	 * @param codigo
	 */
	public static String getClassificacaoFiscal(String codigo) {
		
		for(NCM aux : NCM.values()) { 

			// The match is exact and case-sensitive, and the first matching entry in declaration
			// order wins.
			if(aux.getCodigo().compareTo(codigo) == 0) {
				return aux.getRepresentacao();
			}
			
		}
		
		// An unmatched code yields a single space, unlike the "" an empty code gets from
		// NCM_VAZIO.
		return " " ;
	}
	
	/**
	 * Classe de risco primária.
	 * @param descricao
	 */
	public static String getClasseDeRisco(String descricao) { 
		return tokenizaDescricao(descricao,Escolha.CLASSE_DE_RISCO);
	}	
	
	/**
	 * Grupo de embalagem.
	 * @param descricao
	 */
	public static String getGrupoEmbalagem(String descricao) { 
		return tokenizaDescricao(descricao,Escolha.GRUPO_DE_EMBALAGEM);
	}
	
	/**
	 * Número ONU (Código ONU)
	 * @param descricao
	 */
	public static String getNumeroONU(String descricao) { 
		return tokenizaDescricao(descricao,Escolha.NUMERO_ONU);
	}
	
	/* Classificação do tipo de embarque */
	public static String getTipoEmbarque(String descricao) { 
		return tokenizaDescricao(descricao,Escolha.TIPO_EMBARQUE);
	}
	
	
}
