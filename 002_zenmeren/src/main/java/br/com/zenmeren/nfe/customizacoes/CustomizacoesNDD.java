package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.ECustomizacaoProdutoND;
import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.util.exception.BindingException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Per-document holder for NDD customizations. It is cached on the RDanfeBean through
 * valorXmlCustomizado, so every caller working on the same bean shares one instance, including its
 * parsed lists and its expanded product rows.
 */
public class CustomizacoesNDD {
	private List<RDanfeProdutosBean> produtosExpandidos;
	private List<ECustomizacaoProdutoND> customizacoes;
	private String infoAdic;
	private String infoAdic2;
	private static Logger log = Logger.getLogger(CustomizacoesNDD.class);
	private final RDanfeBean bean;

	public CustomizacoesNDD(RDanfeBean bean) {
		this.bean = bean;
	}

	public static CustomizacoesNDD getCustomizacoesNDD(RDanfeBean bean) {
		CustomizacoesNDD c = (CustomizacoesNDD) bean.getValorXmlCustomizado();
		if (c == null) {
			c = new CustomizacoesNDD(bean);
			bean.setValorXmlCustomizado(c);
		}
		return c;
	}

	/**
	 * Procedimento de leitura das customizações específicas para a NDD
	 * 
	 * @param obj
	 * @param indice
	 */
	public static ECustomizacaoProdutoND getCustomizacaoProduto(
			RDanfeProdutosBean obj, int indice) {
		RDanfeBean beanPai = obj.getParentBean();

		// Ler as customizacoes apenas na primeira vez
		CustomizacoesNDD c = (CustomizacoesNDD) beanPai
				.getValorXmlCustomizado();
		// The XML is parsed again whenever the list is null or empty. A document with no product
		// customizations, or one whose last parse failed, is therefore parsed again on every call.
		if (c == null || c.getCustomizacoes() == null
				|| c.getCustomizacoes().size() == 0) {
			if (c == null) {
				c = new CustomizacoesNDD(beanPai);
				beanPai.setValorXmlCustomizado(c);
			}

			if (StringUtils.isNotBlank(beanPai.getXmlCustomizado())) {
				try {
					Element root = DocumentHelper.parseText(
							beanPai.getXmlCustomizado()).getRootElement();
					Element eprods = root.element(ECustomizacaoProdutoND.ROOT);
					if (eprods != null) {
						c.customizacoes = ECustomizacaoProdutoND.xmlUnbind(eprods
								.asXML());
					}

					Element xinfo = root.element("infoAdic");
					if (xinfo != null) {
						StringBuilder sb = new StringBuilder();
						StringBuilder sb2 = new StringBuilder();
						List<Element> linhas = xinfo.elements("linha");
						for (int i = 0; i < linhas.size(); i++) {
							Element xlinha = linhas.get(i);

							// Lines 0 to 10 go to infoAdic, which makes 11 lines because the test
							// is <= 10. The rest go to infoAdic2. For example, 15 lines give 11 in
							// infoAdic and 4 in infoAdic2. Every line, including the last one,
							// ends with "\n".
							StringBuilder sbx = (i <= 10 ? sb : sb2);

							sbx.append(xlinha.getText());
							sbx.append("\n");
						}
						c.infoAdic = sb.toString();
						c.infoAdic2 = sb2.toString();
					} // fim if (xinfo != null)
				} catch (DocumentException e) {
					log.error(e.getMessage());
					// On a parse or binding failure the instance stays attached to the bean but is
					// left unfilled, and the caller gets a blank customization.
					return new ECustomizacaoProdutoND();
				} catch (BindingException e) {
					log.error(e.getMessage());
					return new ECustomizacaoProdutoND();
				} catch (RuntimeException e) {
					log.error(e.getMessage());
					return new ECustomizacaoProdutoND();
				}
			}
		}

		List<ECustomizacaoProdutoND> lista = c.getCustomizacoes();
		if (lista != null) {
			// An index past the end gives a blank customization instead of throwing. The result is
			// null only when nothing was ever loaded, for example when there is no customization
			// XML.
			if (indice >= lista.size()) {
				return new ECustomizacaoProdutoND();
			} else {
				return lista.get(indice);
			}
		} else {
			return null;
		}
	}

	public List<ECustomizacaoProdutoND> getCustomizacoes() {
		return customizacoes;
	}

	/**
	 * Obtem uma lista de produtos e medicamentos, onde para cada medicamento é
	 * gerado um produto linha específica. O cálculo do número de caracteres por
	 * linha/coluna é feito de acordo com a quantidade de caracteres existentes
	 * em xProd e infAdProd.
	 * 
	 * @param caracteresDescricao
	 *            quantidade de caracteres por linha de xProd (descrição do
	 *            praparado)
	 * @param caracteresInfAdic
	 *            quantidade de caracteres por linha de infAdProd (descrição da
	 *            posologia)
	 */
	public List<RDanfeProdutosBean> getProdutosExpandidosInfAdicLote(
			int caracteresDescricao, int caracteresInfAdic) {
		// The result is cached in produtosExpandidos, which is shared with the other two expand
		// methods. Whichever of them runs first fixes the list, and later calls ignore their
		// arguments.
		if (produtosExpandidos == null) {
			List<RDanfeProdutosBean> prods = bean.getProdutosExpandidos(
					caracteresDescricao, caracteresInfAdic);
			List<RDanfeProdutosBean> newprods = new ArrayList<RDanfeProdutosBean>();
			for (int j = 0; j < prods.size(); j++) {
				RDanfeProdutosBean prod = prods.get(j);
				// garante que as customizacoes do documento foram carregadas
				getCustomizacaoProduto(prod, 0);
				if (!prod.isLinhaComum()) {
					newprods.add(prod);
				} else {
					List<Medicamentos> meds = prod.getMedicamentos();
					// A common row carrying more than one Medicamentos is split so that each row
					// shows one lot. The first lot stays on the original row.
					if (meds != null && meds.size() > 1) {
						for (int i = 0; i < meds.size(); i++) {
							List<Medicamentos> medUnico = new ArrayList<Medicamentos>();
							medUnico.add(meds.get(i));
							if (i == 0) {
								prod.setMedicamentos(medUnico);
								newprods.add(prod);
							} else {
								// Se houver uma proxima linha e for linha
								// continuacao, entao, reaproveitar para o novo
								// lote
								if (prods.size() > j + 1
										&& prods.get(j + 1)
												.isLinhaContinuacao()) {
									j++;
									RDanfeProdutosBean proxprod = prods
											.get(j);
									proxprod.setMedicamentos(medUnico);
									newprods.add(proxprod);
									prod = proxprod;
								} else {
									RDanfeProdutosBean newbean = new RDanfeProdutosBean();
									newbean.setMedicamentos(medUnico);
									newbean.setLinhaContinuacao(true);
									newbean.setLinhaComum(false);
									newbean.setLinhaInfAdic(false);
									// The limitrofe flag moves from the previous row to the new
									// one, so only the last row of the group keeps it.
									newbean.setLimitrofe(prod.isLimitrofe());
									prod.setLimitrofe(false);
									newprods.add(newbean);
									prod = newbean;
								}
							}
						}
					} else {
						newprods.add(prod);
					}
				}
			}
			// Apenas o ultimo item fica marcado como ultimo
			for (RDanfeProdutosBean newprod : newprods) {
				newprod.setUltimo(false);
			}
			// At least one row is expected here, because an empty list would make this index -1.
			newprods.get(newprods.size() - 1).setUltimo(true);
			produtosExpandidos = newprods;
		} // fim se produtosExpandidos == null
		return produtosExpandidos;
	}

	/**
	 * Obtem uma lista de produtos e medicamentos, onde para cada medicamento é
	 * gerado um produto linha específica. O cálculo do número de caracteres por
	 * linha/coluna é feito de acordo com a quantidade de caracteres existentes
	 * em xProd e infAdProd.
	 * 
	 * @param caracteresDescricao
	 *            quantidade de caracteres por linha de xProd (descrição do
	 *            praparado)
	 * @param caracteresInfAdic
	 *            quantidade de caracteres por linha de infAdProd (descrição da
	 *            posologia)
	 */
	public List<RDanfeProdutosBean> getProdutosExpandidosInfAdicJuntoLote(
			int caracteresDescricao, int caracteresInfAdic) {
		if (produtosExpandidos == null) {
			List<RDanfeProdutosBean> prods = bean.getProdutosExpandidos(
					caracteresDescricao, caracteresInfAdic);
			List<RDanfeProdutosBean> newprods = new ArrayList<RDanfeProdutosBean>();
			for (int j = 0; j < prods.size(); j++) {
				RDanfeProdutosBean prod = prods.get(j);
				// garante que as customizacoes do documento foram carregadas
				getCustomizacaoProduto(prod, 0);
				if (!prod.isLinhaComum()) {
					newprods.add(prod);
				} else {
					List<Medicamentos> meds = prod.getMedicamentos();
					if (meds != null && meds.size() > 1) {
						for (int i = 0; i < meds.size(); i++) {
							List<Medicamentos> medUnico = new ArrayList<Medicamentos>();
							medUnico.add(meds.get(i));
							if (i == 0) {
								prod.setMedicamentos(medUnico);
								newprods.add(prod);
							} else {
								// Se houver uma proxima linha e for linha
								// continuacao, entao, reaproveitar para o novo
								// lote
								if (prods.size() > j + 1
										&& (prods.get(j + 1)
												.isLinhaContinuacao() || prods
												.get(j + 1).isLinhaInfAdic())) {
									j++;
									RDanfeProdutosBean proxprod = prods
											.get(j);
									proxprod.setMedicamentos(medUnico);
									newprods.add(proxprod);
									prod = proxprod;
								} else {
									RDanfeProdutosBean newbean = new RDanfeProdutosBean();
									newbean.setMedicamentos(medUnico);
									newbean.setLinhaContinuacao(true);
									newbean.setLinhaComum(false);
									newbean.setLinhaInfAdic(false);
									newbean.setLimitrofe(prod.isLimitrofe());
									prod.setLimitrofe(false);
									newprods.add(newbean);
									prod = newbean;
								}
							}
						}
					} else {
						newprods.add(prod);
					}
				}
			}
			// Apenas o ultimo item fica marcado como ultimo
			for (RDanfeProdutosBean newprod : newprods) {
				newprod.setUltimo(false);
			}
			newprods.get(newprods.size() - 1).setUltimo(true);
			produtosExpandidos = newprods;
		} // fim se produtosExpandidos == null
		return produtosExpandidos;
	}

	/**
	 * The last lot stays on the original row. Earlier lots get new rows that copy only ncm,
	 * codigo, descricao, cst, cfop and unidade. A blank customization is inserted at index k for
	 * each new row so customizacoes stays aligned with newprods. For example, a product at
	 * position 0 with 3 lots gives copies at 0 and 1, and the original customization shifts to
	 * index 2.
	 */
	public List<RDanfeProdutosBean> getProdutosExpandidos() {
		if (produtosExpandidos == null) {
			List<RDanfeProdutosBean> prods = bean.getProdutos();
			List<RDanfeProdutosBean> newprods = new ArrayList<RDanfeProdutosBean>();

			int k = 0;

			for (RDanfeProdutosBean prod : prods) {
				// garante que as customizacoes do documento foram carregadas
				getCustomizacaoProduto(prod, 0);
				List<Medicamentos> meds = prod.getMedicamentos();
				if (meds != null && meds.size() > 1) {
					for (int i = 0; i < meds.size(); i++) {
						List<Medicamentos> newmeds = new ArrayList<Medicamentos>();
						newmeds.add(meds.get(i));
						if (i == (meds.size() - 1)) {
							prod.setMedicamentos(newmeds);
							newprods.add(prod);
						} else {
							RDanfeProdutosBean newbean = new RDanfeProdutosBean();
							newbean.setNcm(prod.getNcm());
							newbean.setCodigo(prod.getCodigo());
							newbean.setDescricao(prod.getDescricao());
							newbean.setCst(prod.getCst());
							newbean.setCfop(prod.getCfop());
							newbean.setMedicamentos(newmeds);
							newbean.setUnidade(prod.getUnidade());
							newprods.add(newbean);
							if (customizacoes != null) {
								customizacoes.add(k,
										new ECustomizacaoProdutoND());
							}
							k++;
						}
					}
				} else {
					newprods.add(prod);
				}
				k++;
			}
			produtosExpandidos = newprods;
		}
		return produtosExpandidos;
	}

	public String getInfoAdic() {
		return this.infoAdic;
	}
	
	public String getInfoAdic2() {
		return this.infoAdic2;
	}

	/**
	 * Both parts must be non-null, which holds only after an infoAdic section was parsed. infoAdic
	 * already ends in "\n", so joining adds a blank line between the parts. The result is null
	 * when both parts are empty.
	 */
	public String getInfoAdic1E2() {
		if (!getInfoAdic().isEmpty() && !getInfoAdic2().isEmpty()) {
			return getInfoAdic() + "\n" + getInfoAdic2();
		} else if (!getInfoAdic().isEmpty() && getInfoAdic2().isEmpty()) {
			return getInfoAdic();
		} else if (getInfoAdic().isEmpty() && !getInfoAdic2().isEmpty()) {
			return getInfoAdic2();
		}
		return null;
	}

}
